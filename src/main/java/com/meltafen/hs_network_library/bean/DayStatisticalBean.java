/*
 * Holds a count paired with a cut time, both strings behind plain accessors. Callers must parse
 * count before doing arithmetic on it.
 */
package com.meltafen.hs_network_library.bean;

public class DayStatisticalBean {

    private String count;
    private String cuttime;

    public void setCount(String count) {
        this.count = count;
    }

    public void setCuttime(String cuttime) {
        this.cuttime = cuttime;
    }

    public String getCount() {
        return count;
    }

    public String getCuttime() {
        return cuttime;
    }
}
