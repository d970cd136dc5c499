/*
 * Supplies the start screen's user profile by delegating to the shared RetrofitClient user API; no
 * caching or mapping happens here.
 */
package com.meltafen.mos.start;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.UserBean;

import io.reactivex.rxjava3.core.Observable;

public class StartModel implements StartContract.Model {
    @Override
    public Observable<UserBean> getUserInfo(String id) {
        return RetrofitClient.getInstance().getApiUser().getUserInfo(id);
    }

}
