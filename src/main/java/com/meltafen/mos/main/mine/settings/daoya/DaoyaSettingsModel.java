/*
 * Data layer for the knife pressure settings screen. Three methods pass their string arguments
 * unchanged to the user API of the shared Retrofit client and return its Observable.
 * setKnifePressure sends an int through the Bluetooth manager obtained with the application
 * context. No subscription happens here.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class DaoyaSettingsModel implements DaoyaSettingsContract.Model{
    @Override
    public Observable<DefultRresult> setPlayDaoya(String address, String name, String playDaoya, String fenlei) {
        return RetrofitClient.getInstance().getApiUser().setPlayDaoya(address,name,playDaoya,fenlei);

    }

    @Override
    public Observable<DefultRresult> setdaoyaName(String address, String oldName, String name, String fenlei) {
        // oldName selects the entry to rename and name is its replacement; the API call receives
        // them in that order.
        return RetrofitClient.getInstance().getApiUser().setdaoyaName(address,oldName,name,fenlei);

    }

    @Override
    public Observable<DefultRresult> setdaoyaValue(String address, String name, String daoyaValue, String fenlei) {
        return RetrofitClient.getInstance().getApiUser().setdaoyaValue(address,name,daoyaValue,fenlei);

    }

    @Override
    public Observable<Integer> setKnifePressure(int pressure) {
        // Unlike the three network calls, this one goes to the device link and emits an Integer
        // instead of a DefultRresult.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setKnifePressure(pressure);
    }


}
