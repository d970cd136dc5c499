// Stand-in for Doodle (cn.hzw.doodle): not served; passes the board's touch events (and pinches) to the gesture listener.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener listener;
    private final ScaleGestureDetector scaleDetector;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, listener);
    }

    boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return listener.onTouch(event);
    }
}
