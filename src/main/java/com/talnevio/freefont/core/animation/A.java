package com.talnevio.freefont.core.animation;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Makes the started animation for a DrawData aniType: "alpha" fades the whole view in and out,
 * "scale" shrinks and grows the text. Other types give null.
 */
public class A {

    public static TA<?> createTAByType(String type, View target) {
        if ("alpha".equals(type)) {
            Animation ani = new AlphaAnimation(1f, 0.3f);
            ani.setDuration(600);
            ani.setRepeatCount(Animation.INFINITE);
            ani.setRepeatMode(Animation.REVERSE);
            return new Animation2IA(ani);
        }
        if ("scale".equals(type)) {
            return new BaseAnimation2IA(target, 600) {
                @Override
                public void transform(Canvas canvas, RectF bounds) {
                    float s = 1 - 0.2f * value;
                    canvas.scale(s, s, bounds.centerX(), bounds.centerY());
                }
            };
        }
        return null;
    }
}
