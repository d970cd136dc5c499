/*
 * Vertical index bar that splits its height into equal cells, one for each entry in b. onDraw
 * writes each entry centred in its cell. onTouchEvent turns the finger's y into a cell index and
 * keeps choose, the highlighted entry, in step with the listener and the optional overlay
 * TextView.
 */
package com.meltafen.mos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Index entries drawn evenly down the side; touching or dragging over one reports it and shows it
 * in the overlay until the finger is lifted.
 */
public class SideLetterBar extends View {
    private List<String> b = new ArrayList<>();
    /**
     * A value of -1 means no entry is under the finger. It is reset for each new list and when the
     * finger lifts.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        b = letters;
        // Clearing choose stops an index from the old list from pointing into the new one.
        choose = -1;
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
        overlay.setVisibility(GONE);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (b.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / b.size();
        // Text fills 70% of a cell but never more than 14 sp, so a long list shrinks the letters
        // while a short one keeps them at 14 sp.
        paint.setTextSize(Math.min(cell * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
        // Half of ascent plus descent is the distance from the baseline to the middle of the text,
        // so subtracting it centres each entry.
        float shift = (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < b.size(); i++) {
            paint.setColor(i == choose ? Color.BLACK : Color.GRAY);
            canvas.drawText(b.get(i), getWidth() / 2f, cell * i + cell / 2 - shift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On a 600 px bar with 26 entries, y = 250 gives 250 / 600 * 26 = 10.8, so the
                // index is 10.
                int index = (int) (event.getY() / getHeight() * b.size());
                // Only a change of entry is reported, so dragging inside one cell notifies the
                // listener once. A y beyond the bar gives an index outside the list, which is
                // ignored.
                if (index != choose && index >= 0 && index < b.size()) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(b.get(index));
                    }
                    if (overlay != null) {
                        overlay.setText(b.get(index));
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        return true;
    }
}
