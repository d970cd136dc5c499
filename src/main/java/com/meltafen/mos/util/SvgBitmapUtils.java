/*
 * Renders a raw SVG resource into a bitmap of a set size, and uses such a rendering as a mask to
 * cut a shape out of the centre square of a source bitmap. getSvgShapeBitmap first calls
 * getSvgBitmap to draw the mask, then draws the centre-cropped source over it with SRC_ATOP, so
 * source colour lands only where the mask has alpha.
 */
package com.meltafen.mos.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.meltafen.mos.svgandroid.SVG;
import com.meltafen.mos.svgandroid.SVGParser;

import java.io.InputStream;

public class SvgBitmapUtils {

    public static Bitmap getSvgBitmap(Context context, int w, int h, int resourceId) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setColor(Color.BLACK);
        // A resource id of zero or less skips parsing and fills the whole bitmap with opaque
        // black, so used as a mask it keeps the full square.
        if (resourceId > 0) {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            SVG svg = SVGParser.getSVGFromInputStream(inputStream, w, h);
            canvas.drawPicture(svg.getPicture());
        } else {
            Rect rect = new Rect(0, 0, w, h);
            canvas.drawRect(rect, paint);
        }
        return bitmap;
    }

    public static Bitmap getSvgShapeBitmap(Context context, Bitmap source, int shapeId) {
        // 获取控件,bitmap 的宽高的最小值 ,用来设置裁剪的宽高
        int minWidth = Math.min(source.getWidth(), source.getHeight());
        // 定义剪切后圆角矩形bitmap的大小和位置
        int x = (source.getWidth() - minWidth) / 2;
        // For a 400x300 source, minWidth is 300, x is 50 and y is 0, so the crop is the centred
        // 300x300 square.
        int y = (source.getHeight() - minWidth) / 2;
        // The mask is rendered at the size of the square it is drawn into.
        Bitmap bitmap = getSvgBitmap(context, minWidth, minWidth, shapeId);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap output = Bitmap.createBitmap(minWidth, minWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix transform = new Matrix();
        canvas.drawBitmap(bitmap, transform, paint);
        // SRC_ATOP is set only after the mask is drawn: the next draw keeps the output's alpha and
        // takes the source's colour, so transparent mask areas stay empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        //原图裁剪到中间正方成
        bitmap = Bitmap.createBitmap(source, x, y, minWidth, minWidth);
        canvas.drawBitmap(bitmap, transform, paint);
        return output;
    }
}
