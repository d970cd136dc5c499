// Stand-in for Doodle (cn.hzw.doodle): not served; touch handling: in draw mode a BRUSH finger draws a stroke, in edit mode a tap selects the top item under it, a drag moves it and a pinch scales it.
package cn.hzw.doodle;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final DoodleView doodle;
    private final ISelectionListener selectionListener;
    private IDoodleSelectableItem selectedItem;
    private DoodlePath path;
    private float lastX;
    private float lastY;
    private int lastPointerId;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        this.doodle = doodle;
        selectionListener = listener;
    }

    public void setSelectedItem(IDoodleSelectableItem item) {
        IDoodleSelectableItem old = selectedItem;
        selectedItem = item;
        if (old != null && old != item) {
            old.setSelected(false);
            selectionListener.onSelectedItem(doodle, old, false);
        }
        if (item != null) {
            item.setSelected(true);
            selectionListener.onSelectedItem(doodle, item, true);
        }
        doodle.refresh();
    }

    public IDoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!doodle.editMode) {
                    // Only the BRUSH pen draws in this stub, and ERASER and the other pens do
                    // nothing in draw mode, unlike Doodle, where the eraser rubs out strokes.
                    if (doodle.pen == DoodlePen.BRUSH) {
                        path = new DoodlePath(doodle, x, y);
                        doodle.addItem(path);
                    }
                } else {
                    IDoodleSelectableItem hit = null;
                    for (IDoodleItem item : doodle.items) {
                        if (item instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) item).contains(x, y)) {
                            hit = (IDoodleSelectableItem) item;
                        }
                    }
                    if (hit == null && selectedItem == null) {
                        selectionListener.onCreateSelectableItem(doodle, x, y);
                    } else if (hit != selectedItem) {
                        setSelectedItem(hit);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(x, y);
                    doodle.refresh();
                } else if (selectedItem != null && doodle.editMode && event.getPointerCount() == 1
                        && event.getPointerId(0) == lastPointerId) {
                    selectedItem.move(x - lastX, y - lastY);
                    doodle.refresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path = null;
                break;
        }
        lastX = x;
        lastY = y;
        lastPointerId = event.getPointerId(0);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A pinch with no item selected does nothing in this stub, unlike Doodle, where it zooms
        // the whole board.
        if (selectedItem != null && doodle.editMode) {
            selectedItem.scale(detector.getScaleFactor(), doodle.minScale, doodle.maxScale);
            doodle.refresh();
        }
        return true;
    }

    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }
}
