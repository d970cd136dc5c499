/*
 * Drives the wallet screen by subscribing to WalletModel's Observables and passing the results to
 * the attached view. Each request composes RxScheduler.Obs_io_main, is bound through the view's
 * bindAutoDispose, and reports start, data and failure through view callbacks. The two record
 * lists use their own progress and error hooks, while the pay-code and user-info calls share
 * showProgress and onError. getUserInfo also stores the fetched user in the DataInitialization
 * singleton, and PayActivity reads its user id from there. A view must be attached first, because
 * mView is used while each chain is built.
 */
package com.meltafen.mos.main.mine.wallet;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.data.DataInitialization;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {
    private WalletContract.Model model;

    public WalletPresenter() {
        model=new WalletModel();
    }

    @Override
    public void getRechargeRecordList(String id) {
        model.getRechargeRecordList(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<RechargeRecrodBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This runs when the subscription starts, before any data arrives, so the
                        // view can show its recharge-list loading state.
                        mView.onRechargeProgress();
                    }

                    @Override
                    public void onNext(List<RechargeRecrodBean> rechargeRecrodBeans) {
                        mView.onRechargeList(rechargeRecrodBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped, and the view only learns that the recharge
                        // list failed.
                        mView.onRechargeError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getAllocationRecordList(String id) {
        model.getAllocationRecordList(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<AllocationRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.onAllocationProgress();
                    }

                    @Override
                    public void onNext(List<AllocationRecordBean> allocationRecordBeans) {
                        mView.onAllocation(allocationRecordBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAllocationError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server whether a pay code is valid for the user. On success it passes the code,
     * together with the server's cutcount value, to the view.
     */
    @Override
    public void checkPayCode(String payCode, String userId) {
        model.checkPayCode(payCode, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        // A null result is ignored, so neither onCheckPayCode nor onError runs.
                        // Code 0 means success, and the token must then be a Map holding a String
                        // under "cutcount", or the casts throw. For example, code 0 with token
                        // {cutcount: "3"} gives onCheckPayCode(payCode, "3"). Any other code shows
                        // token.toString() as the error text.
                        if (defultRresult != null) {
                            if (defultRresult.getCode() == 0) {
                                String cutCount = (String) ((Map) defultRresult.getToken()).get("cutcount");
                                mView.onCheckPayCode(payCode, cutCount);
                            } else {
                                mView.onError(defultRresult.getToken().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Redeems the pay code for the user. Code 0 calls onPayCode without reading any payload, and
     * any other code shows the token's string as the error.
     */
    @Override
    public void usePayCode(String payCode, String userId) {
        model.usePayCode(payCode, userId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult defultRresult) {
                        if (defultRresult.getCode() == 0) {
                            mView.onPayCode();
                        } else {
                            mView.onError(defultRresult.getToken().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Refreshes the cached user. The fetched UserBean replaces the one held by DataInitialization,
     * and progress is hidden only after that store, so any screen that reads the singleton
     * afterwards sees the new data.
     */
    @Override
    public void getUserInfo(String id) {
        model.getUserInfo(id)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        DataInitialization.getInstance().setUserBean(userBean);
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the user already stored in DataInitialization is left
                        // unchanged.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
