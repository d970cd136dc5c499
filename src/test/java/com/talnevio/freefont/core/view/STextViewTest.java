/*
 * Tests of STextView driven by DrawData that Gson parses from JSON. The first test draws "HI" into
 * a 300x150 bitmap using a red layer with a clip span of 0.5 and a blue-painted layer. It then
 * scans every pixel for the lowest row of each pure colour. The second test counts invalidate
 * calls to show that new text and cleared data leave no animation running.
 */
package com.talnevio.freefont.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.talnevio.freefont.core.data.DrawData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class STextViewTest {

    @Test
    public void drawsTheClippedImageLayerUnderTheTextLayer() {
        STextView view = new STextView(RuntimeEnvironment.getApplication());
        view.setTextSize(40);
        view.setText("HI");
        // Gson's fromJson on a string reads leniently, so unquoted keys and single-quoted strings
        // are accepted.
        view.setData(new Gson().fromJson("{layers:[{type:1,colors:{datas:['#ff0000']},drawParam:{clipParam:{span:0.5}}},"
                + "{type:0,paintParam:{colors:{datas:['#0000ff']}}}]}", DrawData.class));
        // The view is never attached to a window, so measure and layout with exact sizes must come
        // before draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 150);
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int lowestRed = -1, lowestBlue = -1;
        // The scan goes top to bottom, so the last match for each colour is its lowest row; -1
        // means the colour never appeared.
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 300; x++) {
                if (bitmap.getPixel(x, y) == Color.RED) lowestRed = y;
                if (bitmap.getPixel(x, y) == Color.BLUE) lowestBlue = y;
            }
        }
        // Red must appear at all, and blue must reach below the lowest red row, which the 0.5 clip
        // span on the red layer is expected to cause.
        assertTrue(lowestRed >= 0 && lowestBlue > lowestRed);
    }

    @Test
    public void newTextStopsTheAnimationOfTheOldOne() {
        int[] redraws = {0};
        // invalidate is overridden to count redraw requests instead of drawing.
        STextView view = new STextView(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                redraws[0]++;
            }
        };
        view.setText("A");
        view.setData(new Gson().fromJson("{aniType:'scale'}", DrawData.class));
        view.setText("B");
        view.setData(null);
        // The counter is reset after setup, so only requests during the next 2 s of looper time
        // are counted. A scale animation still running on "A" would make some.
        redraws[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, redraws[0]);
    }
}
