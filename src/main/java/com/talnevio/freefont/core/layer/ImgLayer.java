/*
 * Fills each character's box with the drawable the loader returns for that character's index. A
 * null drawable leaves the box empty.
 */
package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills each character's box with the drawable its position gets; a null drawable draws nothing.
 */
public class ImgLayer extends BaseLayer {
    private final DrawableLoader loader;

    public ImgLayer(DrawableLoader loader) {
        this.loader = loader;
    }

    @Override
    protected void drawChar(Canvas canvas, CharSequence text, int index, float x, float y, RectF box, Paint paint) {
        Drawable dr = loader.getDrawable(index);
        if (dr != null) {
            // Drawable bounds are integers, so the float box is rounded edge by edge.
            dr.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            dr.draw(canvas);
        }
    }

    public interface DrawableLoader {
        Drawable getDrawable(int posIndex);
    }
}
