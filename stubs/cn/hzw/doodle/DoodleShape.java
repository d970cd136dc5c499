// Stand-in for Doodle (cn.hzw.doodle): not served; stroke styles: hand writing, chalk (FENBI, drawn with a texture colour) and highlighter (YINGGUANGD, half transparent).
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, FENBI, YINGGUANGD
}
