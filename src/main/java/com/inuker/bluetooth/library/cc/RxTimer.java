package com.inuker.bluetooth.library.cc;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * A one-shot delay whose action runs on the main thread, like the Bluetooth callbacks. Starting a
 * new delay cancels the pending one.
 */
public class RxTimer {
    private Disposable disposable;

    public void timer(long milliseconds, RxAction action) {
        cancel();
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface RxAction {
        void action(long number);
    }
}
