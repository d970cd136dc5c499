package com.talnevio.freefont.core.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class CU {

    /**
     * Parses "#rrggbb" or "#aarrggbb"; a missing "#" is added.
     */
    public static int toInt(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    /**
     * Tints d with color; a null d is left alone.
     */
    public static void filterDrawable(Drawable d, int color) {
        if (d != null) {
            d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
