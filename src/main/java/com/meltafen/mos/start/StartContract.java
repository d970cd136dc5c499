/*
 * Ties the start screen's presenter, model and view to one operation: fetch a user by id as an
 * Observable and deliver the UserBean to the view.
 */
package com.meltafen.mos.start;

import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

public interface StartContract {

    interface Presenter{
        void getUserInfo(String id);
    }

    interface View extends BaseView {
        void onUserBean(UserBean userBean);
    }

    interface Model{
        Observable<UserBean> getUserInfo(String id);
    }
}
