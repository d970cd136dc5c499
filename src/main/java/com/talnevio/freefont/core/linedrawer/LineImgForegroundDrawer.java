package com.talnevio.freefont.core.linedrawer;

import android.graphics.drawable.Drawable;

/**
 * Draws its drawable over each line of the text; ShadeTextView draws it after the text.
 */
public class LineImgForegroundDrawer extends LineImgDrawer {

    public LineImgForegroundDrawer(Drawable drawable, float rh, Gravity gravity) {
        super(drawable, rh, gravity);
    }
}
