// Stand-in for Doodle (cn.hzw.doodle): not served; a picture item at the given top-left point, its longer side drawn at size pixels.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleBitmap extends DoodleItem {
    private final Bitmap bitmap;
    private final float fit;

    public DoodleBitmap(IDoodle doodle, Bitmap bitmap, float size, float x, float y) {
        this.bitmap = bitmap;
        fit = size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        this.x = x;
        this.y = y;
    }

    @Override
    float width() {
        return bitmap.getWidth() * fit;
    }

    @Override
    float height() {
        return bitmap.getHeight() * fit;
    }

    @Override
    void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, width(), height()), null);
    }
}
