/*
 * Serves the settings presenter from two sources: the BluetoothManager singleton for speed and
 * knife pressure, and the RetrofitClient user API for the password check and paper size.
 */
package com.meltafen.mos.main.mine.settings;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class SettingsModel implements SettingsContract.Model {

    @Override
    public Observable<Integer> getKnifePressure() {
        // The singleton is obtained with the application context, so no activity is handed to it.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getKnifePressure();
    }

    @Override
    public Observable<Integer> getSpeed() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getSpeed();
    }

    @Override
    public Observable<Integer> setSpeed(int speed) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setSpeed(speed);
    }

    @Override
    public Observable<Integer> setBluetoothKnifePressure(int knifePressure) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setKnifePressure(knifePressure);
    }

    @Override
    public Observable<DefultRresult> checkPassword(String accountId, String password) {
        // Returns the Retrofit call's Observable unchanged, with the account id and password
        // passed as given.
        return RetrofitClient.getInstance().getApiUser().checkPassword(accountId, password);
    }

    @Override
    public Observable<DefultRresult> setpagerWH(String accountId, String paperwidth, String paperheight) {
        return RetrofitClient.getInstance().getApiUser().setpagerWH(accountId, paperwidth, paperheight);
    }
}
