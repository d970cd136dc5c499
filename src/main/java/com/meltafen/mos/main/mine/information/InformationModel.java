package com.meltafen.mos.main.mine.information;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.UserBean;

import io.reactivex.rxjava3.core.Observable;

/**
 * Returns the user API calls unchanged; the presenter subscribes.
 */
public class InformationModel implements InformationContract.Model {
    @Override
    public Observable<DefultRresult> updateUserInfo(String id, String name, String mobile, String email, String address) {
        return RetrofitClient.getInstance().getApiUser().updateUserInfo(id, name, mobile, email, address);
    }

    @Override
    public Observable<UserBean> getUserInfo(String id) {
        return RetrofitClient.getInstance().getApiUser().getUserInfo(id);
    }
}
