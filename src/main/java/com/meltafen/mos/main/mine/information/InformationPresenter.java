package com.meltafen.mos.main.mine.information;

import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BasePresenter;
import com.meltafen.mos.data.DataInitialization;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Saves the profile with member/updates; on code 0 the user is reloaded and stored before the
 * view hears of success, so the Mine screen shows the new name.
 */
public class InformationPresenter extends BasePresenter<InformationContract.View> implements InformationContract.Presenter {
    private InformationContract.Model model;

    public InformationPresenter() {
        model = new InformationModel();
    }

    @Override
    public void updateUserInfo(String id, String name, String mobile, String email, String address) {
        if (!isViewAttached()) {
            return;
        }
        model.updateUserInfo(id, name, mobile, email, address)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<DefultRresult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(DefultRresult rresult) {
                        if (rresult.getCode() == 0) {
                            getUserInfo(id);
                        } else {
                            mView.onError(rresult.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getUserInfo(String id) {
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
                        mView.onUpdateUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(HSApplication.getAppContext().getString(R.string.k_request_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
