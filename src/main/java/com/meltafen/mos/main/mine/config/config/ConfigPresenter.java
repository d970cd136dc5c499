package com.meltafen.mos.main.mine.config.config;

import android.os.Handler;

import com.meltafen.mos.base.BasePresenter;

/**
 * Drives a one-second tick on the main thread and times out after 100 ticks.
 */
public class ConfigPresenter extends BasePresenter<ConfigContract.View> implements ConfigContract.Presenter {
    private boolean isConfigSuccess = false;
    private Handler mhandle;
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // The first tick reports 1, one delay after startConfig.
            currentSecond++;
            // Called without a null check, so the view must still be attached when a tick runs.
            mView.onConfigProgress(currentSecond);
            // At 100 ticks (100 seconds with a 1000 ms delay) the loop stops and a timeout error
            // is reported.
            if (currentSecond >= 100) {
                isPause = true;
                if(mView != null){
                    mView.onConfigError("配网超时");
                }
            }
            if (!isPause) {
                // Re-posts itself only while not paused, so endConfig stops the loop at the next
                // tick.
                mhandle.postDelayed(this, tickDelay);
            } else {
                // Success is only reported once the loop pauses with the success flag set.
                if (isConfigSuccess) {//成功 ，回原界面
                    if(mView != null){
                        mView.onConfigSuccess();
                    }
                }

            }
        }
    };

    public ConfigPresenter() {
        // Handler binds to the constructing thread's looper, so the presenter must be created on
        // the main thread.
        mhandle = new Handler();
    }

    private boolean isPause = false;
    private int currentSecond = 0;
    /**
     * Delay between ticks in milliseconds.
     */
    private int tickDelay = 1000;

    @Override
    public void startConfig() {
        isConfigSuccess = false;
        mhandle.postDelayed(timeRunable, tickDelay);
    }

    @Override
    public void endConfig() {
        isConfigSuccess = false;
        // Does not remove the pending callback; one more tick still runs and then stops, unless
        // the screen is destroyed first.
        isPause = true;
    }

    @Override
    public void detachView() {
        // The screen is gone: the pending tick is dropped so it neither runs without a view nor
        // keeps the screen alive.
        mhandle.removeCallbacks(timeRunable);
        super.detachView();
    }
}
