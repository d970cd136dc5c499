/*
 * Declares the calls that pass between the configuration screen and its presenter.
 */
package com.meltafen.mos.main.mine.config.config;

import com.meltafen.mos.base.BaseView;

public interface ConfigContract {
    interface View extends BaseView {
        /**
         * Called once per tick with the number of ticks so far.
         */
        void onConfigProgress(int currentSecond);

        void onConfigSuccess();

        void onConfigError(String error);
    }

    interface Presenter {
        public void startConfig();
        public void endConfig();

    }

    interface Model {

    }
}
