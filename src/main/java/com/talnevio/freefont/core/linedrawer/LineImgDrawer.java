/*
 * Draws a drawable the full width of a line, its height rh times the line height, placed at the
 * top, the bottom or the centre.
 */
package com.talnevio.freefont.core.linedrawer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws a drawable across a line, rh times the line's height, placed by gravity.
 */
public abstract class LineImgDrawer {
    private final Drawable drawable;
    private final float rh;
    private final Gravity gravity;

    LineImgDrawer(Drawable drawable, float rh, Gravity gravity) {
        this.drawable = drawable;
        this.rh = rh;
        this.gravity = gravity;
    }

    public void drawLine(Canvas canvas, int left, int right, int top, int bottom) {
        // For example, a 40 px line with rh 0.5 gives h 20.
        int h = Math.round((bottom - top) * rh);
        // Any gravity other than TOP or BOTTOM, null included, centres it; with a 40 px line and h
        // 20 that is top + 10.
        int y = gravity == Gravity.TOP ? top : gravity == Gravity.BOTTOM ? bottom - h : (top + bottom - h) / 2;
        drawable.setBounds(left, y, right, y + h);
        drawable.draw(canvas);
    }
}
