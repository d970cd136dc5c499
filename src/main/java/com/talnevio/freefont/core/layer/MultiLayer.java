package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its layers in turn for each character, under this layer's paint, clip and offset.
 */
public class MultiLayer extends BaseLayer {
    private final List<ILayer> layers = new ArrayList<>();

    public void add(ILayer layer) {
        if (layer != null) {
            layers.add(layer);
        }
    }

    @Override
    protected void drawChar(Canvas canvas, CharSequence text, int index, float x, float y, RectF box, Paint paint) {
        for (ILayer layer : layers) {
            layer.draw(canvas, text, index, index + 1, x, y, paint);
        }
    }
}
