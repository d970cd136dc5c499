package com.meltafen.mos.bean;

/**
 * One settings row: a title, a value that can change, and whether an arrow is shown.
 */
public class KeyValueBean {

    private String key;
    private String value;
    private boolean showArrow;

    public KeyValueBean(String key, String value, boolean showArrow) {
        this.key = key;
        this.value = value;
        this.showArrow = showArrow;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShowArrow() {
        return showArrow;
    }
}
