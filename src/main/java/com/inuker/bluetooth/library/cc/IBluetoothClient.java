package com.inuker.bluetooth.library.cc;

import android.graphics.Point;

import com.inuker.bluetooth.library.search.SearchResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * The device operations the app uses, all on the one bound cutter. Requests are cold Observables.
 */
public interface IBluetoothClient {
    boolean isConnected();

    boolean bluetoothIsOpened();

    boolean openBluetooth();

    Observable<SearchResult> search(int searchTimeout);

    void disConnect();

    Observable<Integer> getWideFormat();

    Observable<Integer> getKnifePressure();

    Observable<Integer> getSpeed();

    Observable<Point> getGear();

    Observable<Integer> getLimit();

    Observable<String> getDeviceID();

    Observable<String> getDeviceVersion();

    Observable<Integer> getDeviceStatus();

    Observable<Integer> knifeReset();

    Observable<Integer> setSpeed(int speed);

    Observable<Integer> setKnifePressure(int pressure);

    Observable<Integer> setGear(Point point);

    Observable<Integer> setLimit(boolean limit);

    Observable<Integer> setWideFormat(int wideFormat);

    Observable<Integer> sendCut(String gltText, String path, int paperWidth, int paperHeight, boolean bh, boolean bv, int rang);

    Observable<Integer> sendTs(String gltText, String path, int paperWidth, int paperHeight);

    Observable<Integer> tryCut();

    Observable<Integer> deviceReset();

    void bindDevice(String mac);

    void unBindDevice(String mac);

    void registerBluetoothConnectorListener(IBluetoothConnector connector);

    void unRegisterBluetoothConnectorListener();

    void registerAutoBluetoothConnectListener(IBluetoothConnector connector);

    void unRegisterAutoBluetoothConnectListener();

    void registerBluetoothStatusListener(IBluetoothStatusListener bluetoothStatusListener);

    void unRegisterBluetoothStatusListener();

    void startAutoConnect();

    void endAutoConnect();

    Observable<String> getBindDeviceId(String mac);
}
