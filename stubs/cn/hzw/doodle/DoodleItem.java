// Stand-in for Doodle (cn.hzw.doodle): not served; base of the selectable items: position, scale and the selection frame.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodleSelectableItem;

abstract class DoodleItem implements IDoodleSelectableItem {
    private static final Paint FRAME = new Paint();
    float x;
    float y;
    private float scale = 1;
    private boolean selected;

    static {
        FRAME.setStyle(Paint.Style.STROKE);
        FRAME.setColor(Color.GRAY);
        FRAME.setStrokeWidth(2);
        FRAME.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
    }

    abstract float width();

    abstract float height();

    abstract void drawContent(Canvas canvas);

    /**
     * Items in this stub only move and scale and have no rotation, unlike Doodle's selectable
     * items, which can also be rotated.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        drawContent(canvas);
        canvas.restore();
        if (selected) {
            canvas.drawRect(x, y, x + width() * scale, y + height() * scale, FRAME);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean contains(float px, float py) {
        return px >= x && py >= y && px <= x + width() * scale && py <= y + height() * scale;
    }

    @Override
    public void move(float dx, float dy) {
        x += dx;
        y += dy;
    }

    // Scales about the centre, within the board's limits.
    @Override
    public void scale(float factor, float minScale, float maxScale) {
        float next = Math.max(minScale, Math.min(maxScale, scale * factor));
        x -= width() * (next - scale) / 2;
        y -= height() * (next - scale) / 2;
        scale = next;
    }
}
