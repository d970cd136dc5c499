/*
 * Passes both device requests straight to the BluetoothManager obtained with the application
 * context, so it keeps no state and needs no fragment or activity.
 */
package com.meltafen.mos.main.home;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class HomeFragmentModel implements HomeFragmentContract.Model {
    @Override
    public Observable<Integer> tryCut() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).tryCut();
    }

    @Override
    public Observable<Integer> getDeviceStatus() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getDeviceStatus();
    }
}
