package com.meltafen.hs_network_library.bean;

/**
 * Page margins of the print box in millimetres. The box sends them as numeric strings, which Gson
 * reads into the float fields.
 */
public class PrintPaddingBean {

    private float width;
    private float height;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
