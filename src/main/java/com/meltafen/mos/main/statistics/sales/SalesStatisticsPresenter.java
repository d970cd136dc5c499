/*
 * Runs the sales statistics request for a date range and passes its outcome to the attached view:
 * showProgress on subscription, the list through onSalesStatisticsList, then either onError or
 * hideProgress.
 */
package com.meltafen.mos.main.statistics.sales;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.StatisticalBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SalesStatisticsPresenter extends BasePresenter<SalesStatisticsContract.View> implements SalesStatisticsContract.Presenter {

    private SalesStatisticsContract.Model model = new SalesStatisticsModel();

    @Override
    public void getStatisticalList(String userId, String type, String startDate, String endDate) {
        model.getStatisticalList(userId, type, startDate, endDate)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<StatisticalBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<StatisticalBean> list) {
                        mView.onSalesStatisticsList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null for a throwable built without one; the view
                        // shows whatever arrives.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Rx never calls onComplete after onError, so hideProgress, which is where
                        // the sales fragment calls ProgressUtil.hideLoading, runs only on success.
                        mView.hideProgress();
                    }
                });
    }
}
