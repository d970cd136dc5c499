/*
 * Line background span that draws its drawable behind each line of the text, using the line's top
 * and bottom.
 */
package com.talnevio.freefont.core.linedrawer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.LineBackgroundSpan;

/**
 * Draws its drawable behind each line of the text.
 */
public class LineImgBackgroundDrawer extends LineImgDrawer implements LineBackgroundSpan {

    public LineImgBackgroundDrawer(Drawable drawable, float rh, Gravity gravity) {
        super(drawable, rh, gravity);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // The baseline is not used; the height and placement come only from top, bottom, rh and
        // gravity.
        drawLine(canvas, left, right, top, bottom);
    }
}
