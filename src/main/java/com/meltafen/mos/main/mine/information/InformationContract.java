package com.meltafen.mos.main.mine.information;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

/**
 * Contract for the personal information screen: save the profile, then reload the user.
 */
public interface InformationContract {
    interface Model {
        Observable<DefultRresult> updateUserInfo(String id, String name, String mobile, String email, String address);

        Observable<UserBean> getUserInfo(String id);
    }

    interface View extends BaseView {
        void onUpdateUserInfo();
    }

    interface Presenter {
        void updateUserInfo(String id, String name, String mobile, String email, String address);
    }
}
