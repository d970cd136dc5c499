/*
 * Loads the recharge options for PayActivity. It subscribes to PayModel's Observable, shows
 * progress on subscription, hands each emitted list to the view and hides progress on completion.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.RechargeBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {
    private PayContract.Model model;

    public PayPresenter() {
        model=new PayModel();
    }

    @Override
    public void getRechargeList(String id) {
        model.getRechargeList(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<RechargeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<RechargeBean> list) {
                        mView.onRechargeList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's own message is dropped, so the view always shows the
                        // same fixed failure text. The view's onError is also what clears the
                        // loading indicator on this path.
                        mView.onError("获取充值列表失败!");
                    }

                    @Override
                    public void onComplete() {
                        // This runs only after a successful stream, once onNext has delivered the
                        // list.
                        mView.hideProgress();
                    }
                });
    }
}
