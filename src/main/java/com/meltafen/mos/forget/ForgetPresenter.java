/*
 * Runs the forgotten-password screen: it checks the form locally, then drives the server steps of
 * confirming the account, requesting a code, verifying that code and setting the new password.
 * Each method decides between email and mobile handling from the account text, testing email
 * first. It then subscribes to the matching model request and reports back only through the
 * attached view's callbacks. The presenter keeps no state between calls apart from the model, so
 * the view sets the order of steps by calling the next method after the matching success callback.
 */
package com.meltafen.mos.forget;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.AccountUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {
    /**
     * One model per presenter. Each request method below builds an Observable from it and
     * subscribes to it in this class.
     */
    private ForgetContract.Model model = new ForgetModel();

    /**
     * Local check with no network. Reset is allowed only when the code has more than 3 characters,
     * the account is an email or a mobile number valid for countryCode, and the password has at
     * least 6 characters. For example, code "123" fails at once, and code "1234" with a
     * five-character password also fails. A null code throws, because length() is called on it
     * first.
     */
    @Override
    public void checkReset(String countryCode, String account, String password, String code) {
        // Returning before anything else matters, because every branch below calls mView.
        if (!isViewAttached()) {
            return;
        }

        if (code.length() > 3) {
            if (AccountUtil.isEmail(account)) {
                if (password.length() >= 6) {
                    mView.onCanReset();
                } else {
                    mView.onCanNotReset();
                }
            } else if (AccountUtil.isMobile(countryCode, account)) {
                if (password.length() >= 6) {
                    mView.onCanReset();
                } else {
                    mView.onCanNotReset();
                }
            } else {
                // Text that is neither an email nor a valid mobile number is refused, whatever the
                // code and password are.
                mView.onCanNotReset();
            }
        } else {
            mView.onCanNotReset();
        }
    }

    /**
     * Asks the server about the account before any code is sent. Unlike the other requests here, a
     * non-zero result code moves on through onCheckAccount, while code 0 is reported with the
     * k_email_un_register or k_mobile_un_register string. Text that is neither format never
     * reaches the network and gets k_account_format_error.
     */
    @Override
    public void checkAccount(String countryCode, String account) {
        if (!isViewAttached()) {
            return;
        }

        if (AccountUtil.isEmail(account)) {
            this.model.checkEmail(account)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        // Progress is shown as soon as the request is subscribed, before any
                        // result arrives.
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            // A non-zero code continues the flow here; compare the == 0 tests in
                            // the later steps.
                            if (result.getCode() != 0) {
                                mView.onCheckAccount();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_email_un_register));
                            }
                        }

                        // Any stream error is shown as the generic k_request_error text, and the
                        // Throwable itself is not passed to the view.
                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (AccountUtil.isMobile(countryCode, account)) {
            // The mobile check sends the country code and the number as separate arguments, while
            // requestCode and checkResetCode join them.
            this.model.checkMobile(countryCode, account)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() != 0) {
                                mView.onCheckAccount();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_mobile_un_register));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Format errors are reported without showing progress, since no request starts.
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }
    }

    /**
     * Sends a verification code for the "reset" purpose to the email or phone. Result code 0 calls
     * onRequestCode, and any other code shows k_get_code_error.
     */
    @Override
    public void requestCode(String countryCode, String account) {
        if (!isViewAttached()) {
            return;
        }

        if (AccountUtil.isEmail(account)) {
            this.model.getEmailCode(account, "reset")
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            // Here 0 means success, the opposite of the test in checkAccount.
                            if (result.getCode() == 0) {
                                mView.onRequestCode();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_get_code_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (AccountUtil.isMobile(countryCode, account)) {
            // The country code and number are concatenated with no separator, so "44" and "7000"
            // become "447000".
            this.model.getMobileCode(countryCode + account, "reset")
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() == 0) {
                                mView.onRequestCode();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_get_code_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }
    }

    /**
     * Checks the code the user typed, using the same "reset" purpose string as requestCode. Code 0
     * calls onCheckRequestCode, and anything else shows k_verification_code_error.
     */
    @Override
    public void checkResetCode(String countryCode, String account, String code) {
        if (!isViewAttached()) {
            return;
        }

        if (AccountUtil.isEmail(account)) {
            this.model.verificationEmailRegisterCode(account, "reset", code)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() == 0) {
                                mView.onCheckRequestCode();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_verification_code_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (AccountUtil.isMobile(countryCode, account)) {
            // Uses the same joined number format as requestCode, so both calls name the phone
            // identically.
            this.model.verificationMobileRegisterCode(countryCode + account, "reset", code)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() == 0) {
                                mView.onCheckRequestCode();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_verification_code_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }
    }

    /**
     * Sets the new password. Only the account and password are sent; the verification code is not
     * part of this request. Code 0 calls onReset, and anything else shows k_password_reset_error.
     */
    @Override
    public void reset(String countryCode, String account, String password) {
        if (!isViewAttached()) {
            return;
        }
        if (AccountUtil.isEmail(account)) {
            this.model.resetEmailPassword(account, password)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() == 0) {
                                mView.onReset();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_password_reset_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (AccountUtil.isMobile(countryCode, account)) {
            // As in checkMobile, the country code and number go as separate arguments.
            this.model.resetMobilePassword(countryCode, account, password)
                    .compose(RxScheduler.Obs_io_main())
                    .to(mView.bindAutoDispose())
                    .subscribe(new Observer<DefultRresult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showProgress();
                        }

                        @Override
                        public void onNext(DefultRresult result) {
                            if (result.getCode() == 0) {
                                mView.onReset();
                            } else {
                                mView.onError(HSApplication.getAppContext().getString(R.string.k_password_reset_error));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }
    }
}
