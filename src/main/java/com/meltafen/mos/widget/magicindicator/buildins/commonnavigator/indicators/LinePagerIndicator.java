/*
 * View that draws a rounded bar along its bottom edge under the title at position. As offset
 * grows, the bar slides and stretches towards the next title. onPageScrolled stores the title
 * container and the scroll state, then redraws. onDraw measures the two titles, interpolates each
 * edge separately and paints the bar in a color picked by position.
 */
package com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Rounded line at the bottom under the selected title; while scrolling its left edge follows the
 * start interpolator and its right edge the end one. Mode 1 fits it to the title's text, any other
 * mode to the whole title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Colors cycle by page: with three colors, page 4 uses colors[1].
     */
    private Integer[] colors;
    private LinearLayout titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float offset) {
        this.titles = titles;
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first onPageScrolled or when position has no title.
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        View from = titles.getChildAt(position);
        // On the last title there is no next one, so from and to are the same view and the bar
        // stays put.
        View to = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float fromWidth = width(from);
        float toWidth = width(to);
        // The measured width is centred in the title: a 100 px title at left 200 with 60 px of
        // text gives a start of 220.
        float fromLeft = from.getLeft() + (from.getWidth() - fromWidth) / 2;
        float toLeft = to.getLeft() + (to.getWidth() - toWidth) / 2;
        float left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(offset);
        // Each edge moves by its own interpolator, so different interpolators stretch the bar
        // partway through a scroll. With linear ones, offset 0.5 puts both edges halfway.
        float right = fromLeft + fromWidth + (toLeft + toWidth - fromLeft - fromWidth) * endInterpolator.getInterpolation(offset);
        // The bar covers the bottom lineHeight pixels of this view.
        line.set(left, getHeight() - lineHeight, right, getHeight());
        if (colors != null && colors.length > 0) {
            paint.setColor(colors[position % colors.length]);
        }
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    private float width(View title) {
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            // Mode 1 measures only the text, leaving out the title's padding and its own width.
            return text.getPaint().measureText(text.getText().toString());
        }
        return title.getWidth();
    }
}
