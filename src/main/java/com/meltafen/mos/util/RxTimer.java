package com.meltafen.mos.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One-shot delay. Each instance keeps one pending timer; starting a new one or cancel drops it.
 */
public class RxTimer {

    public interface RxAction {
        void action(long number);
    }

    private Disposable disposable;

    public void timer(long milliseconds, RxAction action) {
        cancel();
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS).subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
