/*
 * Holds a device number, its id, a vip_value and the distributor's id, display name and shop
 * number as public strings.
 */
package com.meltafen.hs_network_library.bean;

public class DeviceInfo {

    public String distributor_id;
    public String vip_value;
    public String id;
    public String distributor_shopnumber;
    public String distributor_id_name;
    public String deviceno;
}
