package com.talnevio.freefont.core.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A canvas transform animated per frame: value runs from 0 to 1 and back, and each frame redraws
 * the target. Subclasses transform the canvas by value.
 */
public abstract class BaseAnimation2IA implements TA<ICanvasTransform>, ICanvasTransform {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    protected float value;

    public BaseAnimation2IA(final View target, long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            target.invalidate();
        });
        animator.start();
    }

    @Override
    public ICanvasTransform getValue() {
        return this;
    }

    @Override
    public void stop() {
        animator.cancel();
    }
}
