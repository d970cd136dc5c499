/*
 * Implements the cut screen's Model by handing each call to one of two singletons. Device
 * operations go to the Bluetooth library's BluetoothManager, which is created with the application
 * context. Server requests go to RetrofitClient, each through the API interface for its area:
 * user, phone, download, cut or device. The class keeps no state of its own. sendNoProtocol is the
 * only method that adds data, reading the paper size from the user record held by
 * DataInitialization.
 */
package com.meltafen.mos.main.cut;

import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.data.DataInitialization;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

/**
 * Stateless, so one instance per presenter is enough; each call looks up the shared singletons
 * again.
 */
public class CutModel implements CutContract.Model {


    @Override
    public Observable<UserBean> getUserInfo(String token) {
        return RetrofitClient.getInstance().getApiUser().getUserInfo(token);
    }

    @Override
    public Observable<Integer> getKnifePressure() {
        // The application context is passed in, so the manager's lifetime is not tied to any
        // activity.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getKnifePressure();
    }

    @Override
    public Observable<Integer> getSpeed() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getSpeed();
    }

    @Override
    public Observable<DefultRresult> addCommonCutFulm(String uid, String modelId) {
        // The third argument is a fixed literal, so callers cannot choose it.
        return RetrofitClient.getInstance().getApiPhone().addCommonCutFulm(uid, modelId, "A");
    }

    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return RetrofitClient.getInstance().getApiDownload().downloadFile(url);
    }

    @Override
    public Observable<Integer> getDeviceStatus() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getDeviceStatus();
    }

    @Override
    public Observable<Integer> sendCut(String data, String fileName, int paperWidth, int paperHeight, boolean mirrorHorizontal, boolean mirrorVertical, int angle) {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).sendCut(data, fileName, paperWidth, paperHeight, mirrorHorizontal, mirrorVertical, angle);
    }

    @Override
    public Observable<DefultRresult> consumeCut(String mobile, String uuid, String fileName) {
        // Consuming a cut goes through the cut API's checkMobile endpoint, with mobile, uuid and
        // file name passed in that order.
        return RetrofitClient.getInstance().getApiCut().checkMobile(mobile,uuid,fileName);
    }

    @Override
    public Observable<String> getDeviceId() {
        return BluetoothManager.getInstance(HSApplication.getAppContext()).getDeviceID();
    }

    @Override
    public Observable<DeviceInfo> getDeviceInfo(String uid, String id) {
        return RetrofitClient.getInstance().getApiDevice().getDeviceInfo(uid,id);
    }

    @Override
    public Observable<Integer> sendNoProtocol(String data, String fileName) {
        // Reads the paper size from the stored user bean, so the user data must be loaded before
        // this runs or the call fails before anything is sent.
        int paperwidth= DataInitialization.getInstance().getUserBean().getPaperwidth();
        int paperheight= DataInitialization.getInstance().getUserBean().getPaperheight();
        // The device is sent the stored paper size with no mirroring or angle values.
        return BluetoothManager.getInstance(HSApplication.getAppContext()).sendTs(data, fileName,paperwidth,paperheight);
    }
}
