/*
 * Defines the three-way contract for the cut screen. The Model exposes Bluetooth device queries
 * and network calls as RxJava Observables. The Presenter has a void trigger for each operation.
 * The View receives the results through callbacks. The presenter sits between the two, subscribing
 * to a Model stream and answering with the matching View method.
 */
package com.meltafen.mos.main.cut;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

public interface CutContract {


    /**
     * Callbacks the presenter invokes once a Model stream emits; onShowSendCutInfo carries
     * progress or status text for display.
     */
    interface View extends BaseView {
        void onUserInfo(UserBean bean);

        void onGetKnifePressure(int pressure);

        void onGetSpeed(int speed);

        void onAddCommonSuccess(DefultRresult result);

        void onFileSuccess(String result);

        /**
         * Three completion signals are declared; the presenter in this package invokes onConsume
         * and onComplete.
         */
        void onConsume();

        void onComplete();

        void onCompleteWithoutConsume();

        void onDeviceStatus(int status);

        void onShowSendCutInfo(String content);

        void onDeviceCutStatus(int status);

        void onDeviceId(String id);

        void onDeviceInfo(DeviceInfo deviceInfo);

    }

    /**
     * Each method returns a cold Observable, so nothing is sent to the device or the server until
     * the presenter subscribes.
     */
    interface Model {

        Observable<UserBean> getUserInfo(String token);

        Observable<Integer> getKnifePressure();

        Observable<Integer> getSpeed();

        Observable<DefultRresult> addCommonCutFulm(String uid, String modelId);

        Observable<ResponseBody> downloadFile(String url);

        Observable<DefultRresult> consumeCut(String mobile, String uuid, String s);

        Observable<Integer> getDeviceStatus();

        /**
         * The stream emits Integer progress values, which the presenter shows as percentages.
         */
        Observable<Integer> sendCut(String data, String fileName, int paperWidth, int paperHeight, boolean mirrorHorizontal, boolean mirrorVertical, int angle);

        Observable<String> getDeviceId();

         Observable<DeviceInfo> getDeviceInfo(String id, String code);


        /**
         * Unlike sendCut, this takes no paper size, mirroring or angle; the model implementation
         * supplies the paper size itself.
         */
        Observable<Integer> sendNoProtocol(String data, String fileName);
    }

    /**
     * Each method starts one operation and reports back only through View callbacks.
     */
    interface Presenter {



        void getUserInfo(String token);

        void getKnifePressure();

        void getSpeed();

        void addCommonCutFulm(String uid, String modelId);

        void downloadFile(String url);

        void consumeCut(String mobile, String filename, String code);

        void checkBluetoothStatus();

        void sendCut(String data, String fileName, int paperWidth, int paperHeight, boolean mirrorHorizontal, boolean mirrorVertical, int angle);

        /**
         * listenerCut starts repeated device-status polling and endListenerCut stops it, so calls
         * are expected in that pair order.
         */
        void listenerCut();

        void endListenerCut();

        void getDeviceId();

        void getDeviceInfo(String id, String code);

        void sendNoProtocol(String data, String fileName);
    }


}
