/*
 * Presenter for the knife pressure settings screen that turns Model calls into View callbacks.
 * Each method subscribes to a Model Observable, applies the scheduler transformer, and ties the
 * subscription to the View's lifecycle through bindAutoDispose. For network results, code 0 hands
 * the request's own arguments to a success callback, and any other code shows the result text
 * through onError. The progress indicator is shown on subscribe and hidden in onComplete. On
 * failure only onError runs, so hiding progress on that path is up to the View.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DaoyaSettingsPresenter extends BasePresenter<DaoyaSettingsContract.View> implements DaoyaSettingsContract.Presenter {

    /**
     * The Model keeps no state, so each presenter can build its own instance.
     */
    private DaoyaSettingsContract.Model model = new DaoyaSettingsModel();
    @Override
    public void setPlayDaoya(String userId, String daoyaName, String playDaoya, String rowNumber) {
        // mView must already be attached, because bindAutoDispose is called on it while the chain
        // is being built, before anything is emitted.
        model.setPlayDaoya(userId,daoyaName,playDaoya,rowNumber)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(@NonNull DefultRresult rresult) {
                        // Zero is the only success code. The View gets daoyaName and rowNumber from
                        // this call, not from the response, so a rowNumber of "2" comes back
                        // exactly as "2".
                        if (rresult.getCode() == 0){
                            mView.onPlayDaoya(rresult,daoyaName,rowNumber);
                        }else {
                            // A non-zero code goes through the same onError path as a transport
                            // failure, with getResult as the message.
                            mView.onError(rresult.getResult());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed Observable does not call onComplete, so hideProgress is not
                        // called on this path.
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void setdaoyaName(String userId, String type, String daoyaName, String rowNumber) {
        // daoyaName is the new name. On success the View receives the new name together with
        // rowNumber.
        model.setdaoyaName(userId,type,daoyaName,rowNumber)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(@NonNull DefultRresult rresult) {
                        if (rresult.getCode() == 0){
                            mView.onDaoyaName(rresult,daoyaName,rowNumber);
                        }else {
                            mView.onError(rresult.getResult());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void setdaoyaValue(String userId, String type, String daoyaValue, String rowNumber) {
        model.setdaoyaValue(userId,type,daoyaValue,rowNumber)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(@NonNull DefultRresult rresult) {
                        if (rresult.getCode() == 0){
                            // The requested daoyaValue is echoed to the View on success, not a
                            // value read back from the server.
                            mView.onDaoyaValue(rresult,daoyaValue,rowNumber);
                        }else {
                            mView.onError(rresult.getResult());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void setBluetoothKnifePressure(int pressure,int position) {
        model.setKnifePressure(pressure)
                .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // Any emission counts as success. The emitted Integer is ignored, and the
                        // View receives the pressure that was requested plus the list position it
                        // came from.
                        mView.onBluetoothDaoya(pressure,position);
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


}
