/*
 * Reads and writes three machine settings through MachineSettingsContract.Model and reports each
 * outcome to the attached view: a width-format integer, a gear held as a Point, and a limit flag.
 * Every call takes the model's Observable, composes it with RxScheduler.Obs_io_main(), binds it to
 * the view's lifecycle through bindAutoDispose, and subscribes an anonymous Observer. Each call
 * shows progress on subscribe. Read calls forward the value or the raw error message. Write calls
 * echo the requested value, report one fixed localized error string, and are the only calls that
 * hide progress on completion. mView is dereferenced in every callback, so a view must be attached
 * before any call.
 */
package com.meltafen.mos.main.mine.settings.machine;

import android.graphics.Point;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class MachineSettingsPresenter extends BasePresenter<MachineSettingsContract.View> implements MachineSettingsContract.Presenter {

    /**
     * Created once per presenter, so every call below goes through the same MachineSettingsModel.
     */
    private MachineSettingsContract.Model model = new MachineSettingsModel();

    @Override
    public void getWideFormat() {
        // compose applies the scheduler transformer first, then to(...) ties the subscription to
        // the view so it can be disposed with it.
        model.getWideFormat().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Progress is shown as soon as the subscription starts, before any value arrives.
                mView.showProgress();
            }

            @Override
            public void onNext(Integer wideFormat) {
                mView.onGetWideFormat(wideFormat);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is passed on unchanged and may be null.
                mView.onGetWideFormatError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getGear() {
        model.getGear().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Point>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(Point gear) {
                // The Point from the model goes to the view as is.
                mView.onGetGear(gear);
            }

            @Override
            public void onError(Throwable e) {
                mView.onGetGearError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getLimit() {
        model.getLimit().compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(Integer limit) {
                // The integer becomes a flag: 0 gives false, and any other value, such as 1 or 2,
                // gives true.
                mView.onGetLimit(limit != 0);
            }

            @Override
            public void onError(Throwable e) {
                mView.onGetLimitError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setGear(final Point gear) {
        // The gear parameter is final so the anonymous observer can capture it.
        model.setGear(gear).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(Integer result) {
                // The model's result value is ignored, and the view gets back the gear it asked
                // for.
                mView.onSetGear(gear);
            }

            @Override
            public void onError(Throwable e) {
                // The cause is discarded, and the user sees only the generic set-error string from
                // the app context.
                mView.onError(HSApplication.getAppContext().getString(R.string.k_set_error));
            }

            @Override
            public void onComplete() {
                // Progress is hidden only here on completion, not in onError.
                mView.hideProgress();
            }
        });
    }

    @Override
    public void setLimit(final boolean limit) {
        model.setLimit(limit).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(Integer result) {
                // The view gets the requested flag, not the integer the model emitted.
                mView.onSetLimit(limit);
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
    public void setWideFormat(final int wideFormat) {
        model.setWideFormat(wideFormat).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }

            @Override
            public void onNext(Integer result) {
                // Likewise, the requested width format is echoed rather than the emitted result.
                mView.onSetWideFormat(wideFormat);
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
    public void deviceReset() {

    }
}
