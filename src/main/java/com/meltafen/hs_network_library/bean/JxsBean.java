/*
 * Holds one record behind plain getters and setters: a numeric id, a shop name, a status with its
 * display name, a shop number and a total number.
 */
package com.meltafen.hs_network_library.bean;

public class JxsBean {
    /**
     * id is a long, unlike the String ids in the other beans, so it reads 0 when never set.
     */
    private long id;//分销商id
    private String shopname;//公司名称
    private String status;//分销商状态
    private String status_name;
    private String shopnumber;
    /**
     * totalnumber and shopnumber are strings, so compare or add them only after parsing.
     */
    private String totalnumber;

    public String getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopnumber() {
        return shopnumber;
    }

    public String getTotalnumber() {
        return totalnumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopnumber(String shopnumber) {
        this.shopnumber = shopnumber;
    }

    public void setTotalnumber(String totalnumber) {
        this.totalnumber = totalnumber;
    }
}
