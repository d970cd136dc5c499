/*
 * Holds one device record as twenty-three private String fields. Every value, including
 * numeric-looking settings, is kept as text.
 */
package com.meltafen.hs_network_library.bean;

public class DeviceInfoBean {

    private String curip;
    private String width;
    private String speed;
    private String deviceno;
    private String vip;
    /**
     * lastupdatetime comes with three companion fields: _dateformat, _formatting and _timespan. No
     * link between them is enforced.
     */
    private String lastupdatetime_dateformat;
    private String summary;
    private String machinestatus;
    private String status;
    private String lastupdatetime_formatting;
    private String lastupdatetime_timespan;
    private String lastupdatetime;
    private String logintype_name;
    private String pressure;
    private String id;
    private String vip_value;
    private String machinestatus_name;
    private String spacing;
    private String logintype;
    private String version;
    private String gear;
    private String status_name;
    private String ipset;
}
