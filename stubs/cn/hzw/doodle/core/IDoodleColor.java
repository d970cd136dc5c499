// Stand-in for Doodle (cn.hzw.doodle): not served; a paint colour (flat or texture).
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    void config(Paint paint);
}
