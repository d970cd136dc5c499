// Stand-in for Doodle (cn.hzw.doodle): not served; a flat colour or a repeating texture.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import cn.hzw.doodle.core.IDoodleColor;

public class DoodleColor implements IDoodleColor {
    private int color;
    private Bitmap texture;

    public DoodleColor(int color) {
        this.color = color;
    }

    public DoodleColor(Bitmap texture) {
        this.texture = texture;
    }

    @Override
    public void config(Paint paint) {
        paint.setColor(texture == null ? color : 0xff000000);
        paint.setShader(texture == null ? null : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }
}
