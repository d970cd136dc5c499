/*
 * Declares the view, presenter and model types for the router screen; its View only restates
 * BaseView's callbacks.
 */
package com.meltafen.mos.main.mine.config.router;

import com.meltafen.mos.base.BaseView;

public interface ConfigRouterContract {
    /**
     * The overrides add nothing beyond BaseView's own three methods.
     */
    public interface View extends BaseView {
        @Override
        void showProgress();

        @Override
        void hideProgress();

        @Override
        void onError(String error);

    }

    interface Presenter  {

    }

    interface Model {

    }
}
