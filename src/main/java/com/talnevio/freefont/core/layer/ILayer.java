package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One drawing of text[start, end) whose baseline starts at (x, y).
 */
public interface ILayer {
    void draw(Canvas canvas, CharSequence text, int start, int end, float x, float y, Paint paint);
}
