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
    public Observable<DefultRresult> setPlayDaoya(String userId, String name, String playDaoya, String rowNumber) {
        return RetrofitClient.getInstance().getApiUser().setPlayDaoya(userId,name,playDaoya,rowNumber);

    }

    @Override
    public Observable<DefultRresult> setdaoyaName(String userId, String type, String name, String rowNumber) {
        // type is the code the activity sends with a name ("K") and name is the new name; the API
        // call receives them in that order.
        return RetrofitClient.getInstance().getApiUser().setdaoyaName(userId,type,name,rowNumber);

    }

    @Override
    public Observable<DefultRresult> setdaoyaValue(String userId, String type, String daoyaValue, String rowNumber) {
        return RetrofitClient.getInstance().getApiUser().setdaoyaValue(userId,type,daoyaValue,rowNumber);

    }

    @Override
    public Observable<Integer> setKnifePressure(int pressure) {
        // Unlike the three network calls, this one goes to the device link and emits an Integer
        // instead of a DefultRresult.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setKnifePressure(pressure);
    }


}
