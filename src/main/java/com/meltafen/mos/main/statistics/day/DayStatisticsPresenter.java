/*
 * Runs the daily statistics request from the model and forwards its outcome to the attached view.
 * The view gets showProgress on subscription, the list on success, and then either onError or
 * hideProgress at the end.
 */
package com.meltafen.mos.main.statistics.day;

import com.meltafen.hs_network_library.RxScheduler;
import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.mos.base.BasePresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class DayStatisticsPresenter extends BasePresenter<DayStatisticsContract.View> implements DayStatisticsContract.Presenter {

    private DayStatisticsContract.Model model = new DayStatisticsModel();

    @Override
    public void getDayStatisticalList(String userId, String type) {
        model.getDayStatisticalList(userId, type)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<List<DayStatisticalBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showProgress();
                    }

                    @Override
                    public void onNext(List<DayStatisticalBean> list) {
                        mView.onDayStatisticsList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null when the throwable carries no message, and the
                        // view receives it unchanged.
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Rx calls either onError or onComplete, never both, so hideProgress runs
                        // only after a successful response.
                        mView.hideProgress();
                    }
                });
    }
}
