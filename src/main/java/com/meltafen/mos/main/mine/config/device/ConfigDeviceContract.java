/*
 * Declares the view, presenter and model types for the device-choice screen. Its View only
 * restates BaseView's three callbacks.
 */
package com.meltafen.mos.main.mine.config.device;

import com.meltafen.mos.base.BaseView;

public interface ConfigDeviceContract {
    /**
     * The overrides add no new calls; they only redeclare BaseView's methods here.
     */
    public interface View extends BaseView {
        @Override
        void showProgress();

        @Override
        void hideProgress();

        @Override
        void onError(String error);

    }

    public interface Presenter  {

    }

    public interface Model {

    }
}
