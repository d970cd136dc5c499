package com.talnevio.freefont.core.animation;

/**
 * A running text animation. getValue() is what the view applies; stop() ends it.
 */
public interface TA<T> {
    T getValue();

    void stop();
}
