/*
 * Presenter for the cut screen. Each public method subscribes to one CutModel Observable, applies
 * a scheduling transformer and the view's auto-dispose converter, then turns onNext, onError and
 * onComplete into View callbacks. Knife pressure and speed fall back to fixed defaults when the
 * query fails. The network calls treat result code 0 as success and map any other code to a
 * localized error string. The two send methods report progress as percentage text, then
 * completion. listenerCut and endListenerCut bracket a period of timer-driven status polling.
 * Every method dereferences mView without a check, so a view must be attached before any of them
 * is called.
 */
package com.meltafen.mos.main.cut;

import android.util.Log;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.RxTimerUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public class CutPresenter extends BasePresenter<CutContract.View> implements CutContract.Presenter {

    /**
     * Always a CutModel, created in the constructor.
     */
    private CutContract.Model model;
    /**
     * True between listenerCut and endListenerCut; it is logged on each poll and exposed through
     * isCut(), but does not gate any logic here.
     */
    private boolean isCut;

    public CutPresenter() {
        isCut=false;
        this.model = new CutModel();
    }

    @Override
    public void getKnifePressure() {
        // The Bluetooth query runs through the network library's scheduling transformer, and its
        // subscription goes through the converter the view supplies.
        model.getKnifePressure()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        mView.onGetKnifePressure(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the view still gets a pressure, the fixed value 300, so
                        // the display always has a number and no error message is shown.
                        mView.onGetKnifePressure(300);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getSpeed() {
        model.getSpeed()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        mView.onGetSpeed(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same fallback as knife pressure, with 200 as the default speed.
                        mView.onGetSpeed(200);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addCommonCutFulm(String uid, String modelId) {
        model.addCommonCutFulm(uid, modelId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress shows when the request is subscribed and is hidden in
                        // onComplete.
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult value) {
                        // Only code 0 counts as success; for example, a reply with code 1 produces
                        // the same add-error text as a network failure.
                        if (value.getCode() == 0) {
                            mView.onAddCommonSuccess(value);
                        } else {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_add_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_add_error));
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void downloadFile(String url) {
        model.downloadFile(url)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The status line reads "downloading" before the request starts.
                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_download_file));
                    }

                    @Override
                    public void onNext(ResponseBody value) {

                        // Stays null if reading fails; the catch blocks then report the failure
                        // and return, so only one error message is shown.
                        String data = null;
                        try {
                            // string() reads the whole body into memory as one string, so very
                            // large files are held entirely in memory.
                            data = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_analyze_error));
                            return;
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_analyze_error));
                            return;
                        }
                        if (data != null) {
                            mView.onFileSuccess(data);
                        }else {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_unknow_error));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport-level failure gets its own message, separate from the read
                        // errors handled in onNext.
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_download_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void consumeCut(String mobile, String uuid, String fileName) {
        model.consumeCut(mobile, uuid, fileName)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DefultRresult value) {
                        // A nonzero code gives a generic unknown-error message, not the server's
                        // own text.
                        if (value.getCode() == 0)
                            mView.onConsume();
                        else
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_unknow_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the throwable's message as is, which Java allows to be null.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void checkBluetoothStatus() {
        model.getDeviceStatus()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_check_device_status));
                    }

                    @Override
                    public void onNext(Integer value) {

                        // Only status 0 counts as an idle device and is passed to onDeviceStatus;
                        // any other status, for example 2, shows the cutting hint as an error and
                        // onDeviceStatus is not called.
                        if (value == 0) {
                            mView.onDeviceStatus(value);
                        } else {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_cutting_hint));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendCut(String data, String fileName, int paperWidth, int paperHeight, boolean mirrorHorizontal, boolean mirrorVertical, int angle) {
        model.sendCut(data,fileName,paperWidth,paperHeight,mirrorHorizontal,mirrorVertical,angle)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The status line first shows that the cut command is being sent, then
                        // each onNext replaces it with a percentage.
                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_send_cut_cmd));
                    }

                    @Override
                    public void onNext(Integer value) {
                        // Each emitted value becomes percentage text, so an emission of 45
                        // displays as "45%".
                        mView.onShowSendCutInfo(value.intValue()+"%");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the progress stream completes without error; onError
                        // ends the stream without this callback.
                        mView.onComplete();
                    }
                });

    }

    @Override
    public void listenerCut() {
        // The flag is set before the timer starts, so the first logged poll already shows true.
        isCut = true;
        // Each tick of the 1000 interval starts a new, independent status query; nothing here
        // waits for the previous one to finish.
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                model.getDeviceStatus()
                        .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                        .to(mView.bindAutoDispose())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer value) {
                                Log.e("listenerCut","iscut - "+isCut+"; status- "+value);
                                // Every status value is forwarded as is; unlike
                                // checkBluetoothStatus, nonzero values are not turned into errors.
                                mView.onDeviceCutStatus(value);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed poll reports an error to the view, but the timer keeps
                                // running, so later ticks query again.
                                mView.onError(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public void endListenerCut() {
        isCut = false;
        // Cancels through RxTimerUtil's static call, not through a handle kept by this presenter.
        RxTimerUtil.cancel();
    }

    /**
     * Lets callers check whether status polling is active without tracking listenerCut calls
     * themselves.
     */
    public boolean isCut() {
        return isCut;
    }

    @Override
    public void getUserInfo(String token) {
        model.getUserInfo(token)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserBean value) {
                        mView.onUserInfo(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as the raw throwable message.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getDeviceId() {
        // Reads the device id over Bluetooth; its result usually feeds getDeviceInfo through the
        // view.
        model.getDeviceId()
                .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Shows the same status text as checkBluetoothStatus while the id is read.
                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_check_device_status));
                    }

                    @Override
                    public void onNext(String value) {
                     mView.onDeviceId(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void getDeviceInfo(String uid, String id) {
        // A network call, but it uses the Bluetooth library's scheduling transformer like the
        // device-id query.
        model.getDeviceInfo(uid, id)
                .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_check_device_status));
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        mView.onDeviceInfo(deviceInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void sendNoProtocol(String data, String fileName) {
        // Reports progress and completion exactly as sendCut does, but the model fills in the
        // paper size from stored user data.
        model.sendNoProtocol(data,fileName)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.onShowSendCutInfo(HSApplication.getAppContext().getString(R.string.k_send_cut_cmd));
                    }

                    @Override
                    public void onNext(Integer value) {
                        mView.onShowSendCutInfo(value.intValue()+"%");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // As in sendCut, the view is told of completion only after the final
                        // progress value has been shown.
                        mView.onComplete();
                    }
                });
    }
}
