// Stand-in for Doodle (cn.hzw.doodle): not served; one finger stroke with the board's pen settings at its start.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodleItem;

class DoodlePath implements IDoodleItem {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    DoodlePath(DoodleView doodle, float x, float y) {
        doodle.color.config(paint);
        if (doodle.shape == DoodleShape.YINGGUANGD) {
            paint.setAlpha(128);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(doodle.size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path.moveTo(x, y);
        path.lineTo(x, y);
    }

    void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
