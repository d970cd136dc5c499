/*
 * Holds one purchase entry as strings behind plain setters and getters: bought count, price and
 * payment time.
 */
package com.meltafen.hs_network_library.bean;

public class RechargeRecrodBean {

    /**
     * buycount and buyprice need parsing before any arithmetic.
     */
    private String buycount;
    private String buyprice;
    private String pay_time;

    public void setBuycount(String buycount) {
        this.buycount = buycount;
    }

    public String getBuycount() {
        return buycount;
    }

    public void setBuyprice(String buyprice) {
        this.buyprice = buyprice;
    }

    public String getBuyprice() {
        return buyprice;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_time() {
        return pay_time;
    }
}
