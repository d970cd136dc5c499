/*
 * Builds a GradientDrawable filled with one color, outlined by a stroke of the given width and
 * color, with a uniform corner radius; all sizes are in pixels.
 */
package com.meltafen.mos.util;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {

    public static GradientDrawable getDrawable(int color, int strokeColor, int strokeWidth, float radius){

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);//内容区颜色

        drawable.setStroke(strokeWidth, strokeColor);//描边宽度 与颜色

        drawable.setCornerRadius(radius);//圆角度数

        return drawable;
    }
}
