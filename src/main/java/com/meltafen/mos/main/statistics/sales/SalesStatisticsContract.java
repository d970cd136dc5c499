/*
 * Declares the View, Presenter and Model roles of the sales statistics screen; unlike the daily
 * contract, each request carries start and end date strings besides the user id and type.
 */
package com.meltafen.mos.main.statistics.sales;

import com.meltafen.hs_network_library.bean.StatisticalBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SalesStatisticsContract {

    interface Presenter {

        void getStatisticalList(String userId, String type, String startDate, String endDate);
    }

    interface View extends BaseView {

        void onSalesStatisticsList(List<StatisticalBean> list);

        void onError(String msg);
    }

    interface Model {

        Observable<List<StatisticalBean>> getStatisticalList(String userId, String type, String startDate, String endDate);
    }
}
