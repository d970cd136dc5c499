// Stand-in for Doodle (cn.hzw.doodle): not served; an item that can be selected, moved and scaled.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {
    void setSelected(boolean selected);

    boolean contains(float x, float y);

    void move(float dx, float dy);

    void scale(float factor, float minScale, float maxScale);
}
