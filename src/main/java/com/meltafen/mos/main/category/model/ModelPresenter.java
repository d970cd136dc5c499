/*
 * Loads the phone models for a class and brand in a given sort order and forwards them to the
 * attached view. The ModelModel's Observable is passed through RxScheduler.Obs_io_main and the
 * view's bindAutoDispose, and its callbacks drive the view: subscribing shows progress, each
 * emitted list goes to onPhoneModelListSuccess, a failure passes its message to onError, and
 * completion hides progress.
 */
package com.meltafen.mos.main.category.model;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ModelPresenter extends BasePresenter<ModelContract.View> implements ModelContract.Presenter{

    private ModelContract.Model model;

    public ModelPresenter() {
        model = new ModelModel();
    }

    @Override
    public void getCutFilmBrandMobileList(String classId, String brand_id, String sort) {
        // mView is used without a null check; ModelActivity calls attachView before its first
        // request.
        model.getCutFilmBrandMobileList(classId,brand_id,sort)
                .compose(RxScheduler.<List<PhoneCutFilmModelBean>>Obs_io_main())
                .to(mView.<List<PhoneCutFilmModelBean>>bindAutoDispose())
                .subscribe(new Observer<List<PhoneCutFilmModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<PhoneCutFilmModelBean> list) {
                        mView.onPhoneModelListSuccess(list);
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
