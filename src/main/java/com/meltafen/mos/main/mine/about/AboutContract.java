/*
 * Declares the about screen's parts. Model exposes the device id and version as
 * Observable<String>. Presenter starts each read, and View receives the results along with
 * BaseView's progress and error hooks.
 */
package com.meltafen.mos.main.mine.about;

import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface AboutContract {

    interface Model {

        /**
         * get current device id.
         */
        Observable<String> getDeviceID();

        /**
         * get current device version.
         */
        Observable<String> getDeviceVersion();
    }

    interface View extends BaseView {

        /**
         * invoked with the device id, or an empty string if reading it failed.
         */
        void onDeviceId(String deviceId);

        /**
         * invoked with the device version, or an empty string if reading it failed.
         */
        void onDeviceVersion(String deviceVersion);

        /**
         * These three are redeclared from BaseView without adding any behaviour.
         */
        @Override
        void showProgress();

        @Override
        void hideProgress();

        @Override
        void onError(String e);
    }

    interface Presenter {
        /**
         * get current device id and pass it to onDeviceId.
         */
        void getDeviceID();

        /**
         * get current device version and pass it to onDeviceVersion.
         */
        void getDeviceVersion();
    }

}
