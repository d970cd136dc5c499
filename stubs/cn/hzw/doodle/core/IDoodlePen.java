// Stand-in for Doodle (cn.hzw.doodle): not served; a pen kind.
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
