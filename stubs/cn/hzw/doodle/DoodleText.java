// Stand-in for Doodle (cn.hzw.doodle): not served; a text item centred on the given point, size is the text size in pixels.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleColor;

public class DoodleText extends DoodleItem {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoodleText(IDoodle doodle, String text, Typeface typeface, float size, IDoodleColor color, float x, float y) {
        this.text = text;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        color.config(paint);
        this.x = x - width() / 2;
        this.y = y - height() / 2;
    }

    @Override
    float width() {
        return paint.measureText(text);
    }

    @Override
    float height() {
        return paint.descent() - paint.ascent();
    }

    @Override
    void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
