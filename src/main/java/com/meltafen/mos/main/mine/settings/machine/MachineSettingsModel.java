/*
 * Machine settings data source that forwards every read and write straight to the Bluetooth
 * manager obtained with the application context, and returns its Observable unchanged. It keeps no
 * state and converts nothing: the Integer from getLimit and the Integer from each write reach the
 * presenter exactly as the manager produced them.
 */
package com.meltafen.mos.main.mine.settings.machine;

import android.graphics.Point;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class MachineSettingsModel implements MachineSettingsContract.Model {
    @Override
    public Observable<Integer> getWideFormat() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getWideFormat();
    }

    @Override
    public Observable<Point> getGear() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getGear();
    }

    @Override
    public Observable<Integer> getLimit() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getLimit();
    }

    @Override
    public Observable<Integer> deviceReset() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).deviceReset();
    }

    @Override
    public Observable<Integer> setGear(Point newGear) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setGear(newGear);
    }

    @Override
    public Observable<Integer> setLimit(boolean limitStatus) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setLimit(limitStatus);
    }

    @Override
    public Observable<Integer> setWideFormat(int newWideFormat) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).setWideFormat(newWideFormat);
    }
}
