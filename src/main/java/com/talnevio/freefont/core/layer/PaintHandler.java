/*
 * Sets a layer's PaintParam on the paint for one character. The colour is picked by character
 * index and the font is loaded by name. The shader is a repeating bitmap or, if no bitmap loads, a
 * vertical gradient over the character's bounds. Each step only changes the paint when it has a
 * value.
 */
package com.talnevio.freefont.core.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.talnevio.freefont.core.data.LayerData;
import com.talnevio.freefont.core.util.CU;

/**
 * Sets a PaintParam on a paint: the color of the position, the font, and the shader (a repeated
 * bitmap, or a gradient from bounds' top to bottom).
 */
public class PaintHandler {
    private final LayerData.PaintParam param;
    private final SourceLoader<Bitmap> bitmapLoader;
    private final SourceLoader<Typeface> fontLoader;

    public PaintHandler(LayerData.PaintParam param, SourceLoader<Bitmap> bitmapLoader, SourceLoader<Typeface> fontLoader) {
        this.param = param;
        this.bitmapLoader = bitmapLoader;
        this.fontLoader = fontLoader;
    }

    public void handlePaint(int index, Paint paint, RectF bounds) {
        // The colour list cycles; with three colours, index 4 takes the second one.
        if (param.colors != null && param.colors.available()) {
            paint.setColor(CU.toInt(param.colors.getDataByIndex(index)));
        }
        // The font is looked up by name on every call, one per character.
        Typeface font = TextUtils.isEmpty(param.font) ? null : fontLoader.loadByName(param.font);
        if (font != null) {
            paint.setTypeface(font);
        }
        LayerData.ShaderParam sp = param.shaderParam;
        // With no shader settings the paint keeps whatever shader it already has.
        if (sp == null) {
            return;
        }
        Bitmap bitmap = TextUtils.isEmpty(sp.img) ? null : bitmapLoader.loadByName(sp.img);
        // An image that loads wins over the gradient colours.
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else if (sp.colors != null && sp.colors.size() > 1) {
            int[] colors = new int[sp.colors.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = CU.toInt(sp.colors.get(i));
            }
            // The gradient runs from the top of bounds down to its bottom, so each character gets
            // the full range.
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, colors, null, Shader.TileMode.CLAMP));
        }
    }
}
