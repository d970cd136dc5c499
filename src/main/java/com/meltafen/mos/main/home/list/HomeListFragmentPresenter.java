/*
 * Runs the two home list requests and sends their outcome to the attached view. Each request takes
 * the model's Observable, applies the RxScheduler.Obs_io_main transformer, and converts it with
 * the view's bindAutoDispose. Its subscribe, next, error and complete events then map onto
 * showProgress, the matching success method, onError and hideProgress.
 */
package com.meltafen.mos.main.home.list;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class HomeListFragmentPresenter extends BasePresenter<HomeListFragmentContract.View> implements HomeListFragmentContract.Presenter {

    /**
     * Created in the constructor, so the presenter is ready as soon as attachView sets mView.
     */
    private HomeListFragmentContract.Model model;

    public HomeListFragmentPresenter() {
        model = new HomeListFragmentModel();
    }

    @Override
    public void getHotCutFilmList(String order, String limit) {
        // mView is read while the chain is built, so attachView must run before this call; the
        // fragment's initView does that.
        model.getHotCutFilmList(order, limit)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<PhoneCutFilmModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress shows as soon as the subscription starts, before any response
                        // arrives.
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<PhoneCutFilmModelBean> list) {
                        mView.onHotListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message reaches the view, and Throwable.getMessage
                        // may return null.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // RxJava does not call onComplete after onError, so hideProgress runs only
                        // when the request succeeds.
                        mView.hideProgress();
                    }
                });
    }

    @Override
    public void getCommonCutFulmList(String uid) {
        // Follows the same flow as the hot list; only the request and the success callback differ.
        model.getCommonCutFulmList(uid)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<CommonCutFilmBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<CommonCutFilmBean> list) {
                        mView.onCommonListSuccess(list);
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
