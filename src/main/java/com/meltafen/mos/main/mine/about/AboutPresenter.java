/*
 * Runs the two device reads from AboutModel and forwards the results to the attached view. Each
 * read is composed with RxScheduler.Obs_io_main and passed through the view's bindAutoDispose. It
 * is then subscribed with an Observer that shows progress at subscription. A failure becomes an
 * empty string sent to the normal result callback, not to the view's onError. mView must be
 * attached before either method is called.
 */
package com.meltafen.mos.main.mine.about;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.ProgressUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class AboutPresenter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {

    /**
     * Created once in the constructor and used for every read made by this presenter.
     */
    private AboutContract.Model model;


    public AboutPresenter() {
        super();
        model = new AboutModel();
    }

    @Override
    public void getDeviceID() {
        model.getDeviceID()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(String deviceId) {
                        mView.onDeviceId(deviceId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed id read still calls onDeviceId, with "", so the activity goes
                        // on to request the version.
                        mView.onDeviceId("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getDeviceVersion() {
        model.getDeviceVersion()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(String deviceVersion) {
                        mView.onDeviceVersion(deviceVersion);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed version read shows an empty version text and ends the loading.
                        mView.onDeviceVersion("");
                        ProgressUtil.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        ProgressUtil.hideLoading();
                    }
                });
    }
}
