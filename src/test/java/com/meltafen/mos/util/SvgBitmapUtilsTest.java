/*
 * Tests of SvgBitmapUtils in native graphics mode, so rendered pixels can be read back. leftHalf
 * supplies a context whose every raw resource is one 10x10 SVG with a red rectangle over its left
 * half. One test renders that SVG into a bitmap. The other uses it to shape a plain blue picture.
 */
package com.meltafen.mos.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgBitmapUtilsTest {

    @Test
    public void rendersTheRawSvgScaledToTheBitmap() {
        // Scaled from 10 to 20 pixels, the red rectangle covers x 0 to 9, so x 8 is red and x 12
        // is transparent.
        Bitmap bitmap = SvgBitmapUtils.getSvgBitmap(leftHalf(), 20, 20, 1);
        assertEquals(Color.RED, bitmap.getPixel(8, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(12, 10));
    }

    /** A 30x20 picture gives its middle 20x20 square, kept where the shape scaled to that square is. */
    @Test
    public void shapesTheMiddleSquareOfAWidePicture() {
        Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Bitmap shaped = SvgBitmapUtils.getSvgShapeBitmap(leftHalf(), source, 1);
        // The shorter side, 20, gives the square. Shaped by the scaled SVG, its left half keeps
        // the blue source (x 8) and its right half is cleared (x 12).
        assertEquals("20x20", shaped.getWidth() + "x" + shaped.getHeight());
        assertEquals(Color.BLUE, shaped.getPixel(8, 10));
        assertEquals(Color.TRANSPARENT, shaped.getPixel(12, 10));
    }

    /** A context whose raw resources are all one SVG: a red rectangle over its left half. */
    private static Context leftHalf() {
        Context app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // The subclass shares the application's assets, metrics and configuration but overrides
        // openRawResource, so any id gives a new stream of the same SVG.
        Resources raw = new Resources(app.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(("<svg xmlns='http://www.w3.org/2000/svg' width='10' height='10'>"
                        + "<rect width='5' height='10' fill='#f00'/></svg>").getBytes());
            }
        };
        // The wrapper passes everything else to the application and swaps only getResources.
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return raw;
            }
        };
    }
}
