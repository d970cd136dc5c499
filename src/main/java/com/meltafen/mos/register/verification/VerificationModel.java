/*
 * Model that maps each contract call to one source. Network requests go to the register or device
 * API of the RetrofitClient singleton. Device search and reading a bound device id go to the
 * BluetoothManager singleton, built with the application context.
 */
package com.meltafen.mos.register.verification;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.JxsBean;
import com.meltafen.mos.HSApplication;

import io.reactivex.rxjava3.core.Observable;

public class VerificationModel implements VerificationContract.Model {

    @Override
    public Observable<JxsBean> checkJsx(String jxs) {
        return RetrofitClient.getInstance().getApiRegister().checkJsx(jxs);
    }

    @Override
    public Observable<DefultRresult> mobileRegister(String mobile, String countryCode, String name, String jxs, String password) {
        // Passes two fixed "A" arguments after the password.
        return RetrofitClient.getInstance().getApiRegister().mobileRegister(mobile, countryCode, name, jxs, password, "A","A");
    }

    @Override
    public Observable<DefultRresult> emailRegister(String email, String name, String jxs, String password) {
        // Same fixed trailing "A" values as mobileRegister.
        return RetrofitClient.getInstance().getApiRegister().emailRegister(email, name, jxs, password, "A","A");
    }


    @Override
    public Observable<SearchResult> search(int timeout) {
        // The timeout is passed through unchanged; the activity asks for 8000.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).search(timeout);
    }

    @Override
    public Observable<String> getDeviceId(String address) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getBindDeviceId(address);
    }

    @Override
    public Observable<DeviceInfo> getDeviceInfo(String deviceNo) {
        // Device info comes from the device API, not the register API.
        return RetrofitClient.getInstance().getApiDevice().getDeviceInfo(deviceNo);
    }
}
