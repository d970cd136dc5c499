/*
 * Custom View that draws its items as one rounded box split into equal columns and keeps track of
 * the selected column. addItems appends labels and requests a new layout. onMeasure makes every
 * column as wide as the widest label plus padding. onDraw fills the selected column, outlines the
 * box and writes the labels. onTouchEvent maps a finger lift to a column, selects it and notifies
 * the listener.
 */
package com.meltafen.mos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meltafen.mos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equal segments in a rounded outline, the selected one filled; a tap selects a segment and
 * reports it.
 */
public class SegmentedControlView extends View implements ISegmentedControl {
    private final List<SegmentedControlItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private final float radius;
    /**
     * Index of the filled segment; it is 0 until it is set.
     */
    private int selected;
    private OnSegItemClickListener onSegItemClickListener;

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem segmentedItem, int position);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        color = ContextCompat.getColor(context, R.color.colorMain);
        // The 4 dp radius and 1 dp stroke are converted to pixels with the screen density, and the
        // 14 sp text with the scaled density.
        radius = 4 * metrics.density;
        paint.setStrokeWidth(metrics.density);
        paint.setTextSize(14 * metrics.scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addItems(List<SegmentedControlItem> items) {
        this.items.addAll(items);
        requestLayout();
        invalidate();
    }

    public void setSelectedItem(int position) {
        selected = position;
        invalidate();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener onSegItemClickListener) {
        this.onSegItemClickListener = onSegItemClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getName(int position) {
        return items.get(position).getName();
    }

    @Override
    public SegmentedControlItem getItem(int position) {
        return items.get(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (SegmentedControlItem item : items) {
            widest = Math.max(widest, paint.measureText(item.getName()));
        }
        // The text size also serves as padding: one text size on each side of the widest label,
        // and a height of two text sizes.
        int padding = (int) paint.getTextSize();
        // For example, labels up to 60 px with 42 px text give 144 px per segment, or 432 px for
        // three, which resolveSize may reduce to the parent's limit.
        setMeasuredDimension(resolveSize((int) (widest + 2 * padding) * getCount(), widthMeasureSpec),
                resolveSize(2 * padding, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Insetting by half the stroke keeps the whole outline inside the view.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float segment = rect.width() / count;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // Clipping to the selected column lets the fill take the box's rounded corners only where
        // that column reaches an end.
        canvas.clipRect(rect.left + segment * selected, 0, rect.left + segment * (selected + 1), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, radius, radius, paint);
        for (int i = 1; i < count; i++) {
            canvas.drawLine(rect.left + segment * i, rect.top, rect.left + segment * i, rect.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // ascent is negative and descent positive, so this baseline puts the middle of the text at
        // the box's vertical centre.
        float baseline = rect.centerY() - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : color);
            canvas.drawText(getName(i), rect.left + segment * (i + 0.5f), baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCount() > 0 && x >= 0 && x < getWidth()) {
            // On a 300 px view with 3 items, x = 250 gives 250 * 3 / 300 = 2.
            int position = (int) (x * getCount() / getWidth());
            setSelectedItem(position);
            if (onSegItemClickListener != null) {
                onSegItemClickListener.onItemClick(getItem(position), position);
            }
        }
        // Consuming every event, DOWN included, is what lets this view receive the later UP.
        return true;
    }
}
