/*
 * Defines the three roles of the settings screen. The Model supplies Observables for the Bluetooth
 * speed and knife-pressure reads and writes and for the two account calls, the Presenter drives
 * them, and the View gets one callback per outcome. Speed and pressure reads have separate success
 * and error callbacks, so the View can chain the pressure read after either speed outcome.
 */
package com.meltafen.mos.main.mine.settings;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;

public interface SettingsContract {
    interface Model {
        Observable<Integer> getKnifePressure();

        Observable<Integer> getSpeed();

        Observable<Integer> setSpeed(int speed);

        Observable<Integer> setBluetoothKnifePressure(int knifePressure);

        Observable<DefultRresult> checkPassword(String accountId, String password);

        /**
         * Width and height travel as strings, as typed in the size dialog.
         */
        Observable<DefultRresult> setpagerWH(@Field("account_id") String accountId, @Field("paperwidth") String paperwidth, @Field("paperheight") String paperheight);
    }

    interface View extends BaseView {
        void onPasswordSucess(DefultRresult success);

        void showProgress();

        void hideProgress();

        void onError(String message);

        void onGetBluetoothSpeed(int speed);

        void onGetBluetoothSpeedError();

        void onGetBluetoothKnifePressure(int pressure);

        void onGetBluetoothKnifePressureError();

        void onSetBluetoothSpeed(int speed);

        void onSetBluetoothKnifePressure(int pressure);

        void onPagerSuccess(String paperwidth, String paperheight);
    }

    interface Presenter {
        void getBluetoothSpeed();

        void getBluetoothKnifePressure();

        void setBluetoothSpeed(int speed);

        void setBluetoothKnifePressure(int pressure);

        void checkPassword(String accountId, String password);

        void setpagerWH(@Field("account_id") String accountId, @Field("paperwidth") String paperwidth, @Field("paperheight") String paperheight);
    }
}
