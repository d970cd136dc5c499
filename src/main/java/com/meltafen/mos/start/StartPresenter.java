/*
 * Fetches a user profile for the start screen. The model's request runs through the shared
 * scheduler transform and is bound to the view, and its result or error message is passed straight
 * to the view.
 */
package com.meltafen.mos.start;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class StartPresenter extends BasePresenter<StartContract.View> implements StartContract.Presenter {

    private StartContract.Model model;

    public StartPresenter(){
        model = new StartModel();
    }

    @Override
    public void getUserInfo(String id) {
        // Unlike the verification presenter, there is no attached-view check here, so mView must
        // be attached before this is called.
        model.getUserInfo(id).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        mView.onUserBean(userBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();

                    }
                });
    }
}
