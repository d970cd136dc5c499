// Stand-in for Doodle (cn.hzw.doodle): not served; pen kinds; only BRUSH draws strokes.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, ERASER, TEXT, BITMAP
}
