/*
 * Fetches the category list for CategoryFragment and passes each stage of the request on to its
 * view. The model's Observable goes through RxScheduler's transformer and the view's
 * bindAutoDispose before it is subscribed.
 */
package com.meltafen.mos.main.category;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CategoryFragmentPresenter extends BasePresenter<CategoryFragmentContract.View> implements CategoryFragmentContract.Presenter {

    /**
     * One model per presenter; the model keeps no state between calls.
     */
    private CategoryFragmentContract.Model model = new CategoryFragmentModel();

    @Override
    public void getCutFilmClassList() {
        // attachView must have run first, because mView both builds the subscription and receives
        // every callback.
        model.getCutFilmClassList()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<CutFilmClassBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown on subscribe, before any network result.
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<CutFilmClassBean> list) {
                        mView.onCategoryListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, hideProgress is not called; the view's onError replaces the
                        // loading state instead.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideProgress();
                    }
                });
    }
}
