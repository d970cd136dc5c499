// Stand-in for Doodle (cn.hzw.doodle): not served; board callbacks (onReady once the view is laid out; nothing here saves, so onSaved is not called).
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
