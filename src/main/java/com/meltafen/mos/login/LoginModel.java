/*
 * Builds the login and user-profile requests from the RetrofitClient singleton's APIs and returns
 * them unsubscribed, so the caller decides when they run.
 */
package com.meltafen.mos.login;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.UserBean;

import io.reactivex.rxjava3.core.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<DefultRresult> login(String countryCode, String account, String password) {
        return RetrofitClient.getInstance().getApiLogin().login(countryCode, account, password);
    }

    @Override
    public Observable<UserBean> user(String accountId) {
        // Looks up the profile by the account id that the login step returned.
        return RetrofitClient.getInstance().getApiUser().getUserInfo(accountId);
    }
}
