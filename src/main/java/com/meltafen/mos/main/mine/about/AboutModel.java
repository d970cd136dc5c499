/*
 * Reads the device id and version by delegating to the BluetoothManager instance obtained with the
 * application context, and returns its Observables unchanged.
 */
package com.meltafen.mos.main.mine.about;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class AboutModel implements AboutContract.Model {

    @Override
    public Observable<String> getDeviceID() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getDeviceID();
    }

    @Override
    public Observable<String> getDeviceVersion() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getDeviceVersion();
    }
}
