/*
 * Runs the test cut as a chain of device requests and reports each result to the attached view.
 * getDeviceStstus checks that the device reports status 0, and tryCut sends the command.
 * listenerCut then polls the status on a timer until endListenerCut clears isCut and cancels the
 * timer. The view decides when to call each next step, and the error from any request goes to the
 * view's onError.
 */
package com.meltafen.mos.main.home;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.RxTimerUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    /**
     * True only between listenerCut and endListenerCut; the view checks it to drop status reports
     * that arrive after polling has stopped.
     */
    private boolean isCut = false;//是否进行试切
    private HomeFragmentContract.Model model;

    public HomeFragmentPresenter() {
        model = new HomeFragmentModel();
    }

    public void getDeviceStstus() {
        model.getDeviceStatus()
                .compose(RxScheduler.<Integer>Obs_io_main())
                .to(mView.<Integer>bindAutoDispose())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Opens the progress dialog as soon as the request is subscribed, before
                        // any reply arrives.
                        mView.showProgressInfo("获取设备状态");
                    }

                    @Override
                    public void onNext(Integer status) {
                        // 0 means the device is free, so the view may start the cut; any other
                        // value aborts with the busy hint through onError, which also closes the
                        // dialog.
                        if (status == 0) {
                            mView.onCanTryCut();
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
    public void tryCut() {
        model.tryCut()
                .compose(RxScheduler.<Integer>Obs_io_main())
                .to(mView.<Integer>bindAutoDispose())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgressInfo(HSApplication.getAppContext().getString(R.string.k_send_cut_cmd));
                    }

                    @Override
                    public void onNext(Integer reply) {
                        // The reply's value is not inspected; any emitted reply starts polling
                        // through the view.
                        mView.ontryCut();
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
    public void listenerCut() {
        isCut = true;
        // Each tick issues a fresh status request and forwards the raw value; stopping is left to
        // the view once it sees 0 or an error.
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                model.getDeviceStatus()
                        .compose(RxScheduler.<Integer>Obs_io_main())
                        .to(mView.<Integer>bindAutoDispose())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer status) {
                                mView.onDeviceStatus(status);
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
        });

    }

    @Override
    public void endListenerCut() {
        isCut = false;
        // isCut is cleared before the timer is cancelled, so onDeviceStatus ignores the reply of a
        // request already in flight.
        RxTimerUtil.cancel();
    }

    public boolean isCut() {
        return isCut;
    }
}
