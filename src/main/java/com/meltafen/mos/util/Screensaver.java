package com.meltafen.mos.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Inactivity timer: calls the listener once no resetTime came within the timeout.
 */
public class Screensaver {

    public interface OnTimeOutListener {
        void onTimeOut(Screensaver screensaver);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long timeout;
    private final Runnable fire;

    public Screensaver(long timeout, OnTimeOutListener listener) {
        this.timeout = timeout;
        this.fire = () -> listener.onTimeOut(this);
    }

    /**
     * Starts the countdown again from the full timeout.
     */
    public void resetTime() {
        stop();
        handler.postDelayed(fire, timeout);
    }

    public void stop() {
        handler.removeCallbacks(fire);
    }
}
