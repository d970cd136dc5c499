package com.talnevio.freefont.core.data;

/**
 * An image (tinted by color) or a color drawn on each line, rh times the line height, placed by
 * gravity (a linedrawer.Gravity name).
 */
public class LineData {
    public String bitmap;
    public Integer color;
    public float rh;
    public String gravity;
}
