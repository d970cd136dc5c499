/*
 * Draws each character as plain text at its own x on the shared baseline, using the paint the
 * layer prepared.
 */
package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TxtLayer extends BaseLayer {

    @Override
    protected void drawChar(Canvas canvas, CharSequence text, int index, float x, float y, RectF box, Paint paint) {
        canvas.drawText(text, index, index + 1, x, y, paint);
    }
}
