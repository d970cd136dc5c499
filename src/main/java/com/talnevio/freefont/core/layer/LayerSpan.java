/*
 * Span that takes the place of its text. getSize reports a width and line height of at least the
 * minimum size. draw applies the optional canvas transform, then runs every layer in the order
 * added with the same text and baseline. All layers share one save and restore, so the transform
 * covers each of them.
 */
package com.talnevio.freefont.core.layer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.talnevio.freefont.core.animation.ICanvasTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces its text with its layers, drawn in order at least minWidth wide and minHeight high
 * (sp), the text centered; the canvas transform, if any, applies to all layers.
 */
public class LayerSpan extends ReplacementSpan {
    private final float minHeight;
    private final float minWidth;
    private final List<ILayer> layers = new ArrayList<>();
    private ICanvasTransform canvasTransform;

    public LayerSpan(float minHeight, float minWidth) {
        // The sp sizes are turned into pixels once, here, using the system display metrics.
        this.minHeight = sp(minHeight);
        this.minWidth = sp(minWidth);
    }

    private static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public void addLayer(ILayer layer) {
        if (layer != null) {
            layers.add(layer);
        }
    }

    public void setCanvasTransform(ICanvasTransform canvasTransform) {
        this.canvasTransform = canvasTransform;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
            // The gap is split, the odd pixel going below; for example a minHeight of 40 px and
            // metrics 29 px high give extra 11: ascent moves up 5 and descent down 6.
            int extra = (int) Math.ceil(minHeight) - (fm.descent - fm.ascent);
            if (extra > 0) {
                fm.ascent -= extra / 2;
                fm.descent += extra - extra / 2;
                // top and bottom are widened so they still enclose the enlarged ascent and
                // descent.
                fm.top = Math.min(fm.top, fm.ascent);
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
        }
        // The width is rounded up from the larger of text width and minWidth, the same value draw
        // uses.
        return (int) Math.ceil(Math.max(paint.measureText(text, start, end), minWidth));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);
        float width = Math.max(textWidth, minWidth);
        canvas.save();
        if (canvasTransform != null) {
            // The transform gets the span's full box from top to bottom at the padded width.
            canvasTransform.transform(canvas, new RectF(x, top, x + width, bottom));
        }
        for (ILayer layer : layers) {
            // The text is centred in the padded width; text 30 px wide in a 50 px minimum starts
            // at x + 10.
            layer.draw(canvas, text, start, end, x + (width - textWidth) / 2, y, paint);
        }
        canvas.restore();
    }
}
