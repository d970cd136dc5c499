package com.talnevio.freefont.core.animation;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Transforms the canvas before the layers of a LayerSpan draw into bounds.
 */
public interface ICanvasTransform {
    void transform(Canvas canvas, RectF bounds);
}
