/*
 * Declares the config hint screen's parts. Model and Presenter have no methods, and View only
 * redeclares BaseView's progress and error hooks.
 */
package com.meltafen.mos.main.mine.config;

import com.meltafen.mos.base.BaseView;

public interface ConfigHintContract {

    interface Model {

    }

    interface View extends BaseView {

        @Override
        void showProgress();

        @Override
        void hideProgress();

        @Override
        void onError(String e);
    }

    interface Presenter {

    }
}
