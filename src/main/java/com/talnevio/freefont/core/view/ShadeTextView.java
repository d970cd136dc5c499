/*
 * Text view that draws the LineImgForegroundDrawer spans in its text on top of each line once the
 * text itself has been drawn.
 */
package com.talnevio.freefont.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talnevio.freefont.core.linedrawer.LineImgForegroundDrawer;

/**
 * TextView that draws the LineImgForegroundDrawer spans of its text over the text, line by line.
 */
public class ShadeTextView extends TextView {
    /**
     * The rectangle is reused for every line to avoid allocating while drawing.
     */
    private final Rect line = new Rect();

    public ShadeTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the foreground drawables cover it.
        super.onDraw(canvas);
        // Plain text has no spans, and before layout there are no lines to measure.
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return;
        }
        Spanned text = (Spanned) getText();
        for (LineImgForegroundDrawer drawer : text.getSpans(0, text.length(), LineImgForegroundDrawer.class)) {
            // Each drawer covers every line, not just the lines its span covers.
            for (int i = 0; i < getLineCount(); i++) {
                getLineBounds(i, line);
                drawer.drawLine(canvas, line.left, line.right, line.top, line.bottom);
            }
        }
    }
}
