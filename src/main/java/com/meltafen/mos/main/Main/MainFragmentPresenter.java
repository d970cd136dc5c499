/*
 * Subscribes to MainFragmentModel's Observables and forwards each emitted value or error message
 * to the attached view. Every chain switches threads with the Bluetooth library's RxScheduler and
 * is bound to the view's lifecycle through bindAutoDispose, so subscriptions end with the view.
 */
package com.meltafen.mos.main.Main;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements  MainFragmentContract.Presenter{
    private MainFragmentContract.Model model;
    public MainFragmentPresenter() {
        this.model = new MainFragmentModel();
    }

    @Override
    public void getKnifePressure() {
        // Unlike gethspublicversion there is no attach check, so the view must already be
        // attached; mView is needed just to build the chain.
        model.getKnifePressure().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer value) {
                // The activity answers each emitted pressure by requesting speed.
                mView.onGetKnifePressure(value);
            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Bluetooth failures go to the generic onError with the throwable's message, which
                // may be null.
                mView.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getSpeed() {
        model.getSpeed().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer value) {
                mView.onGetSpeed(value);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mView.onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    
    @Override
    public void gethspublicversion() {
        // Returns quietly when no view is attached, so no request is made.
        if (!isViewAttached()) return;
        model.hspubulishVersion().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            
            }
        
            @Override
            public void onNext(@NonNull Map<String, String> versionInfo) {
                // The raw map is passed on, and the view checks its "version" entry.
                mView.onServerVersion(versionInfo);
            }
        
            @Override
            public void onError(@NonNull Throwable e) {
                // Version errors get their own callback instead of the generic onError.
                mView.onServerVersionError(e.getMessage());
            }
        
            @Override
            public void onComplete() {
            
            }
        });
        
    }
}
