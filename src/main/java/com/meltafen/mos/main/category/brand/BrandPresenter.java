/*
 * Fetches the brand list for one cut-film classification and forwards it to the attached view.
 * getCutFilmBrandList asks a BrandModel for an Observable, passes it through
 * RxScheduler.Obs_io_main and the view's bindAutoDispose, then maps the subscription callbacks
 * onto the view: progress is shown on subscribe, each emitted list is delivered, a failure passes
 * its message, and progress is hidden on completion.
 */
package com.meltafen.mos.main.category.brand;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class BrandPresenter extends BasePresenter<BrandContract.View> implements BrandContract.Presenter {

    private BrandContract.Model model;

    public BrandPresenter(){
        model = new BrandModel();
    }

    @Override
    public void getCutFilmBrandList(String cutclassifyId) {
        model.getCutFilmBrandList(cutclassifyId)
                .compose(RxScheduler.<List<BrandBean>>Obs_io_main())
                .to(mView.<List<BrandBean>>bindAutoDispose())
                .subscribe(new Observer<List<BrandBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<BrandBean> list) {
                        mView.onCutFilmBrandListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onComplete and hideProgress do not follow;
                        // getMessage may return null.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }
}
