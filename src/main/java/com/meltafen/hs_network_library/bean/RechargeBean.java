/*
 * Holds one recharge entry as strings behind plain setters and getters: id, count, price, status
 * and status name, the distributor's id and shop name, and an update date.
 */
package com.meltafen.hs_network_library.bean;

public class RechargeBean  {

    /**
     * count and price are text, so totals computed from them need parsing. A price like '9.90' is
     * kept exactly as assigned.
     */
    private String count;
    private String status_name;
    private String status;
    private String id;
    private String distributor_id;
    private String distributor_shopname;
    private String price;
    private String updated_date;

    /**
     * Setters keep whatever reference they are given, null included, and getters return it
     * unchanged.
     */
    public void setCount(String count) {
        this.count = count;
    }
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }
    public void setDistributor_shopname(String distributor_shopname) {
        this.distributor_shopname = distributor_shopname;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * updated_date is a string, so ordering entries by it as text works only if every value uses
     * one fixed-width format.
     */
    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }
    public String getCount() {
        return count;
    }
    public String getStatus_name() {
        return status_name;
    }
    public String getStatus() {
        return status;
    }
    public String getId() {
        return id;
    }
    public String getDistributor_id() {
        return distributor_id;
    }
    public String getDistributor_shopname() {
        return distributor_shopname;
    }
    public String getPrice() {
        return price;
    }
    public String getUpdated_date() {
        return updated_date;
    }
}
