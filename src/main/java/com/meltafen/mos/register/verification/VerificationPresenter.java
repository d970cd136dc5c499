/*
 * Drives the registration and device-lookup screen: each method checks that a view is attached,
 * calls the model for an observable, and reports progress, results or error text back to the view.
 * Account registration picks an email or a mobile request from the account's format. Bluetooth
 * search results are buffered in one shared list and handed over only when the search completes. A
 * device address yields a device number, and a device number yields its distributor shop number.
 */
package com.meltafen.mos.register.verification;

import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.JxsBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.AccountUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VerificationPresenter extends BasePresenter<VerificationContract.View> implements VerificationContract.Presenter {

    /**
     * Created once in the constructor; every request method goes through it.
     */
    private VerificationContract.Model model;

    /**
     * Buffer for one search run: it is cleared when search starts and filled per result. The view
     * then gets this same list on completion, so a later search empties what the view was given.
     */
    private List<SearchResult> searchResults = new ArrayList<>();

    public VerificationPresenter() {
        model = new VerificationModel();
    }

    @Override
    public void checkCanNext(String jxs, String password) {
        // Each public method returns silently when no view is attached, so no request is made and
        // no callback fires.
        if (!isViewAttached()) {
            return;
        }
        // A null jxs or password throws here rather than disabling the step.
        if (jxs.length() <= 0 || password.length() < 6) {
            // Needs a non-empty jxs and a password of at least 6 characters; for example, a
            // 5-character password disables the step whatever jxs holds.
            mView.onCanNotNext();
        } else {
            mView.onCanNext();
        }
    }

    @Override
    public void checkJsx(String jsx) {
        if (!isViewAttached()) {
            return;
        }
        // Any emitted JxsBean counts as a pass, since its content is not inspected; only a failed
        // request is reported as a jxs error.
        model.checkJsx(jsx)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<JxsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(JxsBean jxsBean) {
                        mView.onCheckJxs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_jxs_error));
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void register(String area, String account, String jxs, String password) {
        if (!isViewAttached()) {
            return;
        }
        // Email is tested first, so an account matching both formats registers by email; an
        // account matching neither gets a format error and sends no request.
        if (AccountUtil.isEmail(account)) {
            // The email is passed twice, as both email and name.
            model.emailRegister(account, account, jxs, password)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult defultRresult) {
                            // Code 0 is the only success. Any other code is a rejected
                            // registration, reported apart from the request failure handled in
                            // onError.
                            if (defultRresult.getCode() == 0) {
                                mView.onRegister();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_register_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                            mView.hideProgress();
                        }
                    });
        } else if (AccountUtil.isMobile(area, account)) {
            // The name is built as "+" plus area plus account, e.g. area "86" and
            // "13800000000" give "+8613800000000".
            model.mobileRegister(account, area, "+" + area + account, jxs, password)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult defultRresult) {
                            if (defultRresult.getCode() == 0) {
                                mView.onRegister();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_register_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                            mView.hideProgress();
                        }
                    });
        } else {
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }

    }

    @Override
    public void search(int time) {
        if (!isViewAttached()) {
            return;
        }
        // Clearing before subscribing drops results from an earlier run, so only this run's
        // devices are reported.
        searchResults.clear();
        model.search(time)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<SearchResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(SearchResult searchResult) {
                        // Results are only collected here; the view hears nothing until the stream
                        // completes.
                        searchResults.add(searchResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike register and checkJsx, the device calls show the exception's own
                        // message, which getMessage may return as null.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Zero collected results are reported as an error rather than as an empty
                        // list.
                        if (searchResults.size() > 0) {
                            mView.onSearch(searchResults);
                        } else {
                            mView.onError("No Device");
                        }
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getDeviceId(String address) {
        if (!isViewAttached()) {
            return;
        }
        model.getDeviceId(address)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(String deviceNo) {
                        // Each emitted device number is forwarded as is, so the view reacts to
                        // every emission.
                        mView.onDeviceno(deviceNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getDeviceInfo(String deviceno) {
        if (!isViewAttached()) {
            return;
        }
        model.getDeviceInfo(deviceno)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DeviceInfo deviceInfo) {
                        // Only the distributor_shopnumber field of the DeviceInfo reaches the
                        // view, through onJsx.
                        mView.onJsx(deviceInfo.distributor_shopnumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();

                    }
                });
    }
}
