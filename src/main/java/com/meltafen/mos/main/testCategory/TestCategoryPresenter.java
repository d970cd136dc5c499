/*
 * Loads categories and model search results through TestCategoryModel and passes each outcome to
 * the attached view. Both requests follow the same pattern. On subscribe they show progress, on
 * success they hand the list to the view, and on failure they pass the error message. Completion
 * does nothing. A search first calls the client's cancelAll.
 */
package com.meltafen.mos.main.testCategory;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class TestCategoryPresenter extends BasePresenter<TestCategoryContract.View> implements TestCategoryContract.Presenter {

    /**
     * Built in the constructor, so it exists before the view is attached.
     */
    private TestCategoryContract.Model model;

    public TestCategoryPresenter() {
        model = new TestCategoryModel();
    }

    @Override
    public void getCategory() {
        // Runs through the hs_network_library Obs_io_main transformer and the view's
        // bindAutoDispose converter. Each call issues a new request.
        model.getCategory()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<CategoryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<CategoryBean> value) {
                        mView.onCategoryListSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and the fragment ignores the message anyway.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void searchModelList(String keyword) {
        // The fragment calls this on every non-empty change to the query, so the shared client's
        // pending calls are cancelled before each new search.
        RetrofitClient.getInstance().cancelAll();
        // Uses Obs_io_main from a different RxScheduler class than getCategory does.
        model.searchModelList(keyword)
                .compose(com.inuker.bluetooth.library.cc.RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<PhoneCutFilmModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<PhoneCutFilmModelBean> value) {
                        mView.onSearch(value);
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
}
