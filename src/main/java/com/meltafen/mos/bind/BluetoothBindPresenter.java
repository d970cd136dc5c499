/*
 * Connects the Bluetooth bind screen to its model. Each public method asks BluetoothBindModel for
 * an RxJava stream, moves it through an IO-to-main scheduler transformer, ties the subscription to
 * the view with bindAutoDispose, and turns the stream's events into view callbacks. mView comes
 * from BasePresenter and must be attached before any method runs, because every observer calls
 * into it. Search reports each found device as it arrives. The server calls (bind, unbind, id
 * lookup, id check, add) show progress on subscribe and then report one result or one error.
 * cancelSearch and disConnect pass straight to the model with no stream.
 */
package com.meltafen.mos.bind;

import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class BluetoothBindPresenter extends BasePresenter<BluetoothBindContract.View> implements BluetoothBindContract.Presenter {

    /**
     * Created once in the constructor; every request goes through this model.
     */
    private BluetoothBindContract.Model model;

    public BluetoothBindPresenter() {
        model = new BluetoothBindModel();
    }

    @Override
    public void search(int timeout) {
        // onStartSearch fires on subscribe, before any device is found. onFindDevice fires once
        // per result, and onSearchSuccess fires only when the scan stream completes without error.
        // An error ends the scan with a fixed message and no completion call.
        model.search(timeout).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SearchResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.onStartSearch();
                    }

                    @Override
                    public void onNext(SearchResult searchResult) {
                        mView.onFindDevice(searchResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onSearchError("search error");
                    }

                    @Override
                    public void onComplete() {
                        mView.onSearchSuccess();
                    }
                });
    }

    @Override
    public void cancelSearch() {
        model.cancelSearch();
    }

    @Override
    public void disConnect() {
        model.disConnect();
    }

    @Override
    public void bindBluetoothDevice(final String mac, String accountId) {
        // mac is final so the inner observer can hand it back in onBindSuccess; only code 0 binds.
        model.bindBluetoothDevice(mac, accountId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        if (defultRresult.getCode() == 0) mView.onBindSuccess(mac);
                        else mView.onError("bind error");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("bind error");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void unBindBluetoothDevice(String accountId) {
        model.unBindBluetoothDevice(accountId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        mView.onUnBindSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unbind failure shows its own fixed message, and the exception's text is
                        // dropped.
                        mView.onError("解绑失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getBindDeviceId(final String mac) {
        // This stream uses the scheduler transformer from the Bluetooth library package instead of
        // the network one used elsewhere. The looked-up id and the caller's mac go to
        // onBindDeviceId together, and errors pass on the exception's message.
        model.getBindDeviceId(mac)
                .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(String bleId) {
                        mView.onBindDeviceId(bleId, mac);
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
    public void checkDeviceId(final String bleId, final String mac) {
        model.checkDeviceId(bleId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        // Only code 0 counts as a pass and reports the mac. Any other code is
                        // handled like a transport error and reports the bleId through onJxsError.
                        if (defultRresult.getCode() == 0) {
                            mView.onJxsSuccess(mac);
                        } else {
                            mView.onJxsError(bleId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onJxsError(bleId);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void addNewDevice(final String bleId, final String mac) {
        model.addNewDevice(bleId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        // The view gets onAddNewDevice with the same arguments on success and on
                        // error, so the next step runs whatever the server answers.
                        mView.onAddNewDevice(bleId, mac);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAddNewDevice(bleId, mac);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
