/*
 * Groups the three roles of the Bluetooth bind screen. Model returns Observables for scanning,
 * reading a device id over Bluetooth and the server calls. Presenter takes the same requests
 * without return values, and View receives the outcome of each step.
 */
package com.meltafen.mos.bind;

import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;

public interface BluetoothBindContract
{
    interface Model
    {
        Observable<SearchResult> search(int timeout);

        Observable<DefultRresult> bindBluetoothDevice(@Field("mac") String mac, @Field("account_id") String account_id);

        Observable<DefultRresult> unBindBluetoothDevice(@Field("account_id") String account_id);

        Observable<String> getBindDeviceId(String address);

        Observable<DefultRresult> checkDeviceId(String deviceId);

        Observable<DefultRresult> addNewDevice(String deviceId);

        void disConnect();

        void cancelSearch();
    }

    interface Presenter
    {
        void search(int timeout);

        void bindBluetoothDevice(@Field("mac") String mac, @Field("account_id") String account_id);

        void unBindBluetoothDevice(@Field("account_id") String account_id);

        void getBindDeviceId(String address);

        /**
         * Unlike the Model versions, checkDeviceId and addNewDevice also take the MAC, so it can
         * be passed on to the View callbacks that continue the binding chain.
         */
        void checkDeviceId(String deviceId, String mac);

        void addNewDevice(String deviceId, String mac);

        void disConnect();

        void cancelSearch();
    }

    interface View extends BaseView
    {
        void onStartSearch();

        void onSearchError(String error);

        void onFindDevice(SearchResult searchDevice);

        void onSearchSuccess();

        void onBindDeviceId(String deviceId, String address);

        void onAddNewDevice(String deviceId, String address);

        /**
         * Outcome of the device id check: success carries the MAC for binding, and failure carries
         * the device id so it can be shown.
         */
        void onJxsSuccess(String macAddress);

        void onJxsError(String deviceId);

        void onBindSuccess(String macAddress);

        void onUnBindSuccess();

        @Override
        void showProgress();

        @Override
        void hideProgress();

        @Override
        void onError(String error);

        void onDisConnect();
    }
}
