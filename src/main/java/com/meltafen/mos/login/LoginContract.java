/*
 * Defines the three roles of the login screen: the view's callbacks, the presenter's actions, and
 * the model's requests, which return Observables for the presenter to subscribe to.
 */
package com.meltafen.mos.login;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface LoginContract {
    interface View extends BaseView {
        void onCanLogin();

        void onCanNotLogin();

        void onError(String error);

        /**
         * Gets the account id from a successful login. LoginActivity stores it and then calls
         * Presenter.user.
         */
        void onLogin(String accountId);

        void onUser(UserBean userBean);

        void showProgress();

        void hideProgress();
    }

    interface Presenter {
        void checkLogin(String countryCode, String account, String password);

        void login(String countryCode, String account, String password);

        void user(String accountId);
    }

    interface Model {
        Observable<DefultRresult> login(String countryCode, String account, String password);

        /**
         * Fetches the profile that onUser receives.
         */
        Observable<UserBean> user(String accountId);
    }
}
