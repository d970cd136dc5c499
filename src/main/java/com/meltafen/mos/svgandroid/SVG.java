package com.meltafen.mos.svgandroid;

import android.graphics.Picture;

/**
 * A parsed SVG, recorded as a Picture.
 */
public class SVG {
    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
