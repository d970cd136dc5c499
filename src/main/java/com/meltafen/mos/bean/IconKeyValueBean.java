package com.meltafen.mos.bean;

/**
 * A row with an icon resource, a display name (key) and a code (value).
 */
public class IconKeyValueBean extends KeyValueBean {

    private int res;

    public IconKeyValueBean(int res, String key, String value) {
        super(key, value, false);
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
