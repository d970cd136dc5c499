/*
 * Holds one device entry as private strings. It has its own id and status, plus device_-prefixed
 * fields for the linked device's number, id, display name, last update time and machine status.
 * Each field has a plain setter and getter with no checks.
 */
package com.meltafen.hs_network_library.bean;

public class DeviceBean {

    /**
     * device_id and id are separate fields, and the code keeps no relation between them.
     */
    private String device_deviceno;
    private String device_id;
    private String device_id_name;
    /**
     * The last update time is a string, so comparing two of them as text orders them correctly
     * only if both use one fixed format.
     */
    private String device_lastupdatetime;
    private String device_machinestatus;
    private String id;
    private String status;
    private String status_name;

    /**
     * Setters assign the value as given, so passing null clears the field.
     */
    public void setDevice_deviceno(String device_deviceno) {
        this.device_deviceno = device_deviceno;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_id_name(String device_id_name) {
        this.device_id_name = device_id_name;
    }

    public void setDevice_lastupdatetime(String device_lastupdatetime) {
        this.device_lastupdatetime = device_lastupdatetime;
    }

    public void setDevice_machinestatus(String device_machinestatus) {
        this.device_machinestatus = device_machinestatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     * Getters return null for any field that was never set.
     */
    public String getDevice_deviceno() {
        return device_deviceno;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_id_name() {
        return device_id_name;
    }

    public String getDevice_lastupdatetime() {
        return device_lastupdatetime;
    }

    public String getDevice_machinestatus() {
        return device_machinestatus;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }
}
