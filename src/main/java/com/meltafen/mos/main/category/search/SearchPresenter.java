/*
 * Runs a model search for a name and reports progress, results and errors to the attached view.
 */
package com.meltafen.mos.main.category.search;

import com.inuker.bluetooth.library.cc.RxScheduler;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter{

    private SearchContract.Model model = new SearchModel();

    @Override
    public void searchModelList(String name) {
        // Cancels the shared client's outstanding calls before starting this query, which runs on
        // every non-empty keystroke.
        RetrofitClient.getInstance().cancelAll();
        model.searchModelList(name)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<PhoneCutFilmModelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows as soon as the subscription starts; onSearch or onError
                        // later switch the view back to content.
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<PhoneCutFilmModelBean> list) {
                        mView.onSearch(list);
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
