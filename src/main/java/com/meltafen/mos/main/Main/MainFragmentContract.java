/*
 * Defines the view, presenter and model roles for the main screen: the model supplies Observables
 * for device readings and the server version, the presenter subscribes, and the view receives
 * plain values or an error message.
 */
package com.meltafen.mos.main.Main;

import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

public interface MainFragmentContract {

    interface View extends BaseView {
        void onGetKnifePressure(int value);
        void onGetSpeed(int value);
        void onServerVersion(Map<String, String> data);
        void onServerVersionError(String errorMsg);
    }

    interface Presenter {
        void getKnifePressure();
        void getSpeed();
        void gethspublicversion();
    }

    interface Model {
        Observable<Integer> getKnifePressure();
        Observable<Integer> getSpeed();
        Observable<Map<String, String>> hspubulishVersion();
    }
}
