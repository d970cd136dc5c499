/*
 * Carries out the bind screen's data work by delegation. Scanning, reading a device id and
 * disconnecting go to the BluetoothManager singleton built with the application context. The bind,
 * unbind, check and add calls go to the device API from RetrofitClient.
 */
package com.meltafen.mos.bind;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.data.DataInitialization;

import io.reactivex.rxjava3.core.Observable;

public class BluetoothBindModel implements BluetoothBindContract.Model
{
    @Override
    public Observable<SearchResult> search(int time)
    {
        // Returns the manager's scan stream directly; the time value is passed through unchanged.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).search(time);
    }

    @Override
    public Observable<DefultRresult> bindBluetoothDevice(String mac, String id)
    {
        return RetrofitClient.getInstance().getApiDevice().bindBluetoothDevice(mac, id);
    }

    @Override
    public Observable<DefultRresult> unBindBluetoothDevice(String id)
    {
        // Unbinding reuses the bind endpoint with an empty MAC for the given account.
        return RetrofitClient.getInstance().getApiDevice().bindBluetoothDevice("", id);
    }

    @Override
    public Observable<String> getBindDeviceId(String address)
    {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getBindDeviceId(address);
    }

    @Override
    public Observable<DefultRresult> checkDeviceId(String deviceId)
    {
        // The check pairs the device id with the distributor id of the user bean from
        // DataInitialization.
        return RetrofitClient.getInstance().getApiDevice().checkMachine(DataInitialization.getInstance().getUserBean().distributor_id, deviceId);
    }

    @Override
    public Observable<DefultRresult> addNewDevice(String deviceId)
    {
        return RetrofitClient.getInstance().getApiDevice().addNewDevice(deviceId);
    }

    @Override
    public void disConnect()
    {
        BluetoothManager.getInstance(HSApplication.getAppContext()).disConnect();
    }

    @Override
    public void cancelSearch()
    {

    }
}
