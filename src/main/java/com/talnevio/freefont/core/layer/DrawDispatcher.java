package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Sets up the canvas before a layer draws the character at index into box.
 */
public interface DrawDispatcher {
    void dispatch(Canvas canvas, int index, RectF box);
}
