/*
 * Presenter for the register screen: it checks the typed account and code, and for account checks,
 * code requests and code verification it picks the email or mobile variant of a model call. Each
 * request runs through RxScheduler.Obs_io_main() and the view's bindAutoDispose converter, shows
 * progress on subscribe, and then reports either a success callback or an error string to the
 * view. A result code of 0 means success, and any other code or a thrown error becomes a localized
 * message. Every public method returns at once when no view is attached.
 */
package com.meltafen.mos.register;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.util.AccountUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Built with the presenter, so each presenter owns one RegisterModel that issues all of its
     * requests.
     */
    private RegisterContract.Model model = new RegisterModel();

    @Override
    public void checkCanNext(String country, String account, String code) {
        // Returning early keeps mView from being used while no view is attached.
        if (!isViewAttached())
            return;
        // code must be non-null, since its length is read. A code of 4 or more characters plus an
        // account that is an email, or a mobile for the given country, enables next. For example
        // "1234" with a valid email calls onCanNext, while "123" calls onCanNotNext without
        // looking at the account.
        if (code.length() > 3) {
            if (AccountUtil.isEmail(account)) {
                mView.onCanNext();
            } else if (AccountUtil.isMobile(country, account)) {
                mView.onCanNext();
            } else {
                mView.onCanNotNext();
            }
        } else {
            mView.onCanNotNext();
        }
    }

    @Override
    public void checkAccount(String country, String account) {
        if (!isViewAttached())
            return;
        // Email is tested before mobile, so an account that matches both formats takes the email
        // request.
        if (AccountUtil.isEmail(account)) {
            // Email check: a result code other than 0 is reported as an email error rather than a
            // request error.
            model.checkEmail(account).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
                        mView.onCheckAccount();
                    } else {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_email_error));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Thrown failures share one generic request-error message, kept apart from the
                    // server's non-zero result codes.
                    mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                }

                // Nothing runs on completion, because the outcome has already been reported from
                // onNext or onError.
                @Override
                public void onComplete() {

                }
            });
        } else if (AccountUtil.isMobile(country, account)) {
            // The mobile check passes country and account as separate arguments.
            model.checkMobile(country, account).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
                        mView.onCheckAccount();
                    } else {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_mobile_error));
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
            // Neither email nor mobile format: no request is made, and the format error goes
            // straight to the view.
            mView.onError(HSApplication.getAppContext().getString(R.string.k_account_format_error));
        }
    }

    @Override
    public void requestCode(String country, String account) {
        if (!isViewAttached())
            return;
        if (AccountUtil.isEmail(account)) {
            // Asks for a registration code for the email; code 0 calls onRequestCode.
            model.getEmailRegistrationCode(account).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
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
        } else if (AccountUtil.isMobile(country, account)) {
            // Here country and account are joined into one string, so country "1" and account
            // "5550100" are sent as "15550100".
            model.getMobileRegistrationCode(country + account).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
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

    @Override
    public void checkRequestCode(String country, String account, String code) {
        if (!isViewAttached())
            return;
        if (AccountUtil.isEmail(account)) {
            // Verifies the entered code for the email; code 0 calls onCheckRequestCode, and any
            // other code reports a verification-code error.
            model.verificationEmailRegisterCode(account, code).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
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
        } else if (AccountUtil.isMobile(country, account)) {
            // Uses the same joined country+account string as requestCode, along with the entered
            // code.
            model.verificationMobileRegisterCode(country + account, code).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.showProgress();
                }

                @Override
                public void onNext(DefultRresult rresult) {
                    if (rresult.getCode() == 0) {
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

}
