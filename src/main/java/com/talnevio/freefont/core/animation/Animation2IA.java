/*
 * Hands a view Animation to callers through TA, so they apply it with getValue() and end it with
 * stop(), which cancels it.
 */
package com.talnevio.freefont.core.animation;

import android.view.animation.Animation;

/**
 * A view Animation, set on the whole view.
 */
public class Animation2IA implements TA<Animation> {
    private final Animation animation;

    public Animation2IA(Animation animation) {
        this.animation = animation;
    }

    @Override
    public Animation getValue() {
        return animation;
    }

    @Override
    public void stop() {
        animation.cancel();
    }
}
