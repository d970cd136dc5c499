package com.meltafen.hs_network_library.bean;

/**
 * Only the getters and setters expose these fields. The names must match the JSON keys for
 * reflective deserialisation.
 */
public class CountryCodeBean {

    private String status;
    private String id;
    /**
     * seq is an int here, as in CategoryBean and ModelBean, while the other beans keep it as a String.
     */
    private int seq;
    private String areacode;
    private String difang;

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }
    public void setDifang(String difang) {
        this.difang = difang;
    }
    public String getStatus() {
        return status;
    }
    public String getId() {
        return id;
    }
    public int getSeq() {
        return seq;
    }
    public String getAreacode() {
        return areacode;
    }
    public String getDifang() {
        return difang;
    }
}
