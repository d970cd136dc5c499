/*
 * Loads the brands of a category from TestBrandModel and reports to the attached view.
 * showProgress fires on subscribe, onBrandListSuccess fires for each emitted list, and onError
 * passes on the throwable's message. attachView must be called before getBrandList, because mView
 * is used without a check.
 */
package com.meltafen.mos.main.testCategory.testBrand;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class TestBrandPresenter extends BasePresenter<TestBrandContract.View> implements TestBrandContract.Presenter {
    private TestBrandContract.Model model = new TestBrandModel();
    @Override
    public void getBrandList(String categoryId) {
        model.getBrandList(categoryId)
                .compose(RxScheduler.<List<BrandBean>>Obs_io_main())
                .to(mView.<List<BrandBean>>bindAutoDispose())
                .subscribe(new Observer<List<BrandBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any result, so the loading state always appears
                        // first.
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<BrandBean> brandBeans) {
                        mView.onBrandListSuccess(brandBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    // Nothing is needed on completion, because the view already hides progress
                    // inside onBrandListSuccess.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
