/*
 * Declares the three roles of the home screen: view callbacks that the presenter drives during a
 * test cut, the model's two device Observables, and the presenter's status, cut and polling
 * commands.
 */
package com.meltafen.mos.main.home;

import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface HomeFragmentContract {

    interface View extends BaseView {

         void showProgressInfo(String  info);

         void ontryCut();

         void onDeviceStatus(int status);

         void onCanTryCut();



    }

    interface Model {

        Observable<Integer> tryCut();

        Observable<Integer> getDeviceStatus();

    }

    interface Presenter {
        void getDeviceStstus();

        void tryCut();

        void listenerCut();

        void endListenerCut();

    }
}
