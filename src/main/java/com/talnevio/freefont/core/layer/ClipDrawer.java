package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws only the upper span part (0 to 1) of each character's box.
 */
public class ClipDrawer implements DrawDispatcher {
    private final float span;

    public ClipDrawer(float span) {
        this.span = span;
    }

    @Override
    public void dispatch(Canvas canvas, int index, RectF box) {
        canvas.clipRect(box.left, box.top, box.right, box.top + box.height() * span);
    }
}
