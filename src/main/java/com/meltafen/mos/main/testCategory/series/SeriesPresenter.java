/*
 * Fetches the series list through SeriesModel and reports each stage to the attached view:
 * subscribing shows progress, each emitted list goes to onSeriesSuccess, and a failure passes its
 * message to onError. The view must be attached before getSeriesList is called, since every
 * callback uses mView.
 */
package com.meltafen.mos.main.testCategory.series;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.SeriesBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SeriesPresenter extends BasePresenter<SeriesContract.View> implements SeriesContract.Presenter {
    private SeriesContract.Model model;

    public SeriesPresenter(){
        model=new SeriesModel();
    }
    @Override
    public void getSeriesList(String categoryId, String brandId) {
        // The request passes through RxScheduler's Obs_io_main transformer and the view's
        // bindAutoDispose converter before subscribing.
        model.getSeriesList(categoryId,brandId).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<SeriesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<SeriesBean> value) {
                        mView.onSeriesSuccess(value);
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
