// Stand-in for Doodle (cn.hzw.doodle): not served; a view that draws a background bitmap and its items (strokes, text, bitmaps) with undo/redo.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

public class DoodleView extends View implements IDoodle {
    final List<IDoodleItem> items = new ArrayList<>();
    private final List<IDoodleItem> redoItems = new ArrayList<>();
    private final Bitmap background;
    private final IDoodleListener listener;
    private DoodleTouchDetector touchDetector;
    private boolean ready;
    private boolean drawableOutside = true;
    boolean editMode;
    IDoodlePen pen = DoodlePen.BRUSH;
    IDoodleShape shape = DoodleShape.HAND_WRITE;
    IDoodleColor color = new DoodleColor(Color.BLACK);
    float size;
    float minScale = 0.2f;
    float maxScale = 5f;

    public DoodleView(Context context, Bitmap background, boolean isEditMode, IDoodleListener listener) {
        super(context);
        this.background = background;
        this.editMode = isEditMode;
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws the background unscaled from the top-left corner, unlike Doodle, which
        // fits and centres the picture in the view.
        canvas.drawBitmap(background, 0, 0, null);
        if (!drawableOutside) {
            canvas.clipRect(0, 0, background.getWidth(), background.getHeight());
        }
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        touchDetector = detector;
    }

    // Sizes scale with the board: a hundredth of its shorter side.
    @Override
    public float getUnitSize() {
        return Math.min(background.getWidth(), background.getHeight()) / 100f;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public void setColor(IDoodleColor color) {
        this.color = color;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    public void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
    }

    @Override
    public void addItem(IDoodleItem item) {
        items.add(item);
        redoItems.clear();
        invalidate();
    }

    public void removeItem(IDoodleItem item) {
        items.remove(item);
        invalidate();
    }

    public void topItem(IDoodleItem item) {
        if (items.remove(item)) {
            items.add(item);
        }
        invalidate();
    }

    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        redoItems.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    public void redo(int steps) {
        for (int i = 0; i < steps && !redoItems.isEmpty(); i++) {
            items.add(redoItems.remove(redoItems.size() - 1));
        }
        invalidate();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        drawableOutside = isDrawableOutside;
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }
}
