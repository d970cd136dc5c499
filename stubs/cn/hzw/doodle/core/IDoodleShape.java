// Stand-in for Doodle (cn.hzw.doodle): not served; a stroke style.
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
