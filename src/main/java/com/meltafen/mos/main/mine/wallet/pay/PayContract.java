/*
 * Declares the roles of the recharge-purchase screen: the presenter takes a user id, the model
 * returns recharge options as an Observable list, and the view receives that list, progress
 * changes and error text.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import com.meltafen.hs_network_library.bean.RechargeBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface PayContract {
    interface View extends BaseView{
        void onRechargeList(List<RechargeBean> list);

        void showProgress();

        void hideProgress();

        void onError(String error);
    }

    interface Presenter{
        void getRechargeList(String id);
    }

    interface Model{
        Observable<List<RechargeBean>> getRechargeList(String id);
    }
}
