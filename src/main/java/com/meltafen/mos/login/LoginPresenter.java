/*
 * Drives the login screen: it checks that all three fields are filled, sends credentials through
 * LoginModel, and fetches a user record, reporting each outcome to the attached view. Both network
 * calls use the same chain: the model's Observable runs on an IO thread and delivers on the main
 * thread, and it is bound to the view's lifecycle so it is disposed with it. A progress indicator
 * is shown as soon as a request is subscribed.
 */
package com.meltafen.mos.login;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements  LoginContract.Presenter{
    private LoginContract.Model model;
    public LoginPresenter() {
        this.model = new LoginModel();
    }
    
    @Override
    public void login(String countryCode, String account, String password) {
        // The callbacks dereference mView, so no request starts without an attached view.
        if (!isViewAttached()) return;
        model.login(countryCode,account,password).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<DefultRresult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }
    
            @Override
            public void onNext(@androidx.annotation.NonNull DefultRresult bean) {
                // Only code 0 passes the result on; any other code shows the same generic login
                // error, not the server's own message.
                if (bean.getCode() == 0) { //登录成功
                    mView.onLogin(bean.getResult());
                } else {
                    mView.onError(HSApplication.getAppContext().getString(R.string.k_login_error));
                }
            }
    
            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures get a different message from a rejected login.
                mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
            }
    
            @Override
            public void onComplete() {
        
            }
        });
    }

    @Override
    public void checkLogin(String countryCode, String account, String password) {
        // Needs non-null strings; a single empty field is enough to disable login.
        if (countryCode.isEmpty() || account.isEmpty() || password.isEmpty()) {
            mView.onCanNotLogin();
        } else {
            mView.onCanLogin();
        }
    }
 
    @Override
    public void user(String accountId) {
        if (!isViewAttached()) return;
        model.user(accountId).compose(RxScheduler.Obs_io_main()).to(mView.bindAutoDispose()).subscribe(new Observer<UserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showProgress();
            }
            
            @Override
            public void onNext(@androidx.annotation.NonNull UserBean userBean) {
                // There is no result-code check here; any emitted bean goes straight to the view.
                mView.onUser(userBean);
            }
            
            @Override
            public void onError(Throwable e) {
                mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
}
