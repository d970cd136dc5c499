/*
 * Supplies the main screen's data: knife pressure and speed come from the BluetoothManager
 * singleton, obtained with the application context rather than an activity, and the version map
 * comes from RetrofitClient's download API.
 */
package com.meltafen.mos.main.Main;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

public class MainFragmentModel implements MainFragmentContract.Model {
    @Override
    public Observable<Integer> getKnifePressure() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getKnifePressure();
    }

    @Override
    public Observable<Integer> getSpeed() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getSpeed();
    }

    @Override
    public Observable<Map<String, String>> hspubulishVersion() {
        return RetrofitClient.getInstance().getApiDownload().hspubulishVersion();
    }
}
