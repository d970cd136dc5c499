// Stand-in for Doodle (cn.hzw.doodle): not served; the drawing board as items and callers see it.
package cn.hzw.doodle.core;

public interface IDoodle {
    float getUnitSize();

    float getSize();

    void setSize(float size);

    void setShape(IDoodleShape shape);

    void setColor(IDoodleColor color);

    void setPen(IDoodlePen pen);

    void addItem(IDoodleItem item);

    void refresh();

    void setIsDrawableOutside(boolean isDrawableOutside);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);
}
