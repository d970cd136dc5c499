/*
 * Draws text[start, end) one character at a time. The whole pass first moves, scales and rotates
 * about the text's centre. Then each character gets a box from the ascent to the descent, its
 * paint from an optional PaintHandler and its canvas set up by an optional DrawDispatcher, and
 * subclasses draw it in drawChar.
 */
package com.talnevio.freefont.core.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * Draws the text character by character: the whole layer is moved, scaled and rotated about the
 * text's center, then each character gets its paint from the PaintHandler and its canvas from the
 * DrawDispatcher before drawChar.
 */
public abstract class BaseLayer implements ILayer {
    private DrawDispatcher drawDispatcher;
    private PaintHandler paintHandler;
    private float offsetX;
    private float offsetY;
    private float scale = 1;
    private float degree;

    public void setDrawDispatcher(DrawDispatcher drawDispatcher) {
        this.drawDispatcher = drawDispatcher;
    }

    public void setPaintHandler(PaintHandler paintHandler) {
        this.paintHandler = paintHandler;
    }

    public void offset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public void scale(float scale) {
        this.scale = scale;
    }

    public void rotate(float degree) {
        this.degree = degree;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, float y, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The centre is half the run's measured width along x, and the middle of ascent and
        // descent (both relative to the baseline) along y.
        float cx = x + paint.measureText(text, start, end) / 2;
        float cy = y + (fm.ascent + fm.descent) / 2;
        canvas.save();
        // Order matters: the offset is applied before the scale and rotation, so it is not scaled
        // or rotated itself.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale, cx, cy);
        canvas.rotate(degree, cx, cy);
        // A copy, so colour, font and shader changes from the handler stay out of the caller's
        // paint but carry over from one character to the next.
        TextPaint p = new TextPaint(paint);
        RectF box = new RectF();
        for (int i = start; i < end; i++) {
            float w = paint.measureText(text, i, i + 1);
            box.set(x, y + fm.ascent, x + w, y + fm.descent);
            if (paintHandler != null) {
                paintHandler.handlePaint(i, p, box);
            }
            // Each character gets its own save, so a clip or shift from the dispatcher only
            // affects that character.
            canvas.save();
            if (drawDispatcher != null) {
                drawDispatcher.dispatch(canvas, i, box);
            }
            drawChar(canvas, text, i, x, y, box, p);
            canvas.restore();
            // The next x uses the width measured with the caller's paint, so a font that the
            // handler sets doesn't change spacing.
            x += w;
        }
        canvas.restore();
    }

    protected abstract void drawChar(Canvas canvas, CharSequence text, int index, float x, float y, RectF box, Paint paint);
}
