/*
 * Drives the settings screen. Each public method subscribes to one Observable from a SettingsModel
 * created with this presenter, then reports the outcome to the attached view through
 * SettingsContract.View. Every chain applies a scheduler transformer and the view's
 * bindAutoDispose converter before subscribing, so mView must be attached before any method here
 * is called. Two methods read integers and two write integers through the Bluetooth library's
 * scheduler. Two requests go through the network library and are judged by the result's code,
 * where 0 means success.
 */
package com.meltafen.mos.main.mine.settings;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    /**
     * Built eagerly and never replaced, so every request on this presenter shares one model
     * instance.
     */
    private SettingsContract.Model model = new SettingsModel();

    @Override
    public void getBluetoothSpeed() {
        // Progress is shown on subscribe. This method and getBluetoothKnifePressure have empty
        // onComplete handlers, so only the view's result or error callback follows.
        model.getSpeed()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(Integer bluetoothSpeed) {
                        mView.onGetBluetoothSpeed(bluetoothSpeed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetBluetoothSpeedError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getBluetoothKnifePressure() {
        model.getKnifePressure()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(Integer pressure) {
                        mView.onGetBluetoothKnifePressure(pressure);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onGetBluetoothKnifePressureError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void setBluetoothSpeed(final int speed) {
        model.setSpeed(speed)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(Integer result) {
                        // The emitted Integer is ignored and the view is told the requested speed.
                        // A call with 120 reports 120, whatever value the model emits.
                        mView.onSetBluetoothSpeed(speed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the same localized set-error text, and the Throwable's
                        // own message is dropped.
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_set_error));
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void setBluetoothKnifePressure(final int pressure) {
        model.setBluetoothKnifePressure(pressure)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(Integer result) {
                        // As with the speed, the captured pressure argument is echoed back rather
                        // than the emitted value.
                        mView.onSetBluetoothKnifePressure(pressure);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_set_error));
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void checkPassword(String accountId, String password) {
        model.checkPassword(accountId, password)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult rresult) {
                        // Only code 0 counts as a correct password. Any other code, for example 1,
                        // shows the localized password-error string instead of text from the
                        // server.
                        if (rresult.getCode() == 0) {
                            mView.onPasswordSucess(rresult);
                        } else {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_password_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures pass the exception message to the view unchanged.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void setpagerWH(String accountId, final String width, final String height) {
        // Unlike the other chains, this one uses the network library's RxScheduler rather than the
        // Bluetooth library's.
        model.setpagerWH(accountId, width, height)
                .compose(com.meltafen.hs_network_library.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult rresult) {
                        if (rresult.getCode() == 0) {
                            // width and height come from the captured arguments, so the view
                            // receives the values it sent rather than anything from the response.
                            mView.onPagerSuccess(width, height);
                        } else {
                            // On a non-zero code the view shows the server's message from result.
                            mView.onError(rresult.getResult());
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
}
