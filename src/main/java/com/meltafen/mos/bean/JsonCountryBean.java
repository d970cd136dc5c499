/*
 * Plain data holder for one country record: four string fields, each written by its setter and
 * read back unchanged by its getter, with no validation, so a field that was never set reads as
 * null.
 */
package com.meltafen.mos.bean;

public class JsonCountryBean {

    private String countryCode;
    private String countryName;
    private String countryPinyin;
    private String phoneCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryPinyin(String countryPinyin) {
        this.countryPinyin = countryPinyin;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryPinyin() {
        return countryPinyin;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
