/*
 * Moves the character whose index equals positions[i] down by offsets[i] pixels; both arrays are
 * read pair by pair.
 */
package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Moves the character at positions[i] down by offsets[i] px.
 */
public class OffsetDrawer implements DrawDispatcher {
    private final int[] positions;
    private final float[] offsets;

    public OffsetDrawer(int[] positions, float[] offsets) {
        this.positions = positions;
        this.offsets = offsets;
    }

    @Override
    public void dispatch(Canvas canvas, int index, RectF box) {
        // Every entry is checked, so an index listed twice is moved by the sum of its offsets.
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] == index) {
                canvas.translate(0, offsets[i]);
            }
        }
    }
}
