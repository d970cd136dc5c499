// Stand-in for Doodle (cn.hzw.doodle): not served; something drawn on the board.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {
    void draw(Canvas canvas);
}
