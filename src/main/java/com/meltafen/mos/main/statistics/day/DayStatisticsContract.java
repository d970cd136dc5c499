/*
 * Declares the three roles of the daily statistics screen: the fragment implements View, the
 * presenter implements Presenter and starts requests, and the model returns the list as an
 * Observable that the presenter subscribes to.
 */
package com.meltafen.mos.main.statistics.day;

import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface DayStatisticsContract {

    interface Presenter {

        void getDayStatisticalList(String userId, String type);
    }

    interface View extends BaseView {

        void onDayStatisticsList(List<DayStatisticalBean> list);

        void onError(String msg);
    }

    interface Model {

        Observable<List<DayStatisticalBean>> getDayStatisticalList(String userId, String type);
    }
}
