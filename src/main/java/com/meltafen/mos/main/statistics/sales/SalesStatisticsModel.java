/*
 * Builds the sales statistics request through the shared RetrofitClient. It sends the language
 * header from LocalUtil together with the user id, the type, and the start and end date strings
 * exactly as the fragment formatted them. The presenter subscribes to the returned Observable.
 */
package com.meltafen.mos.main.statistics.sales;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.StatisticalBean;
import com.meltafen.mos.util.LocalUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SalesStatisticsModel implements SalesStatisticsContract.Model {

    @Override
    public Observable<List<StatisticalBean>> getStatisticalList(String userId, String type, String startDate, String endDate) {
        return RetrofitClient.getInstance()
                .getApiStatistics()
                .getStatisticalList(LocalUtil.getLanguageHeard()
                        , userId
                        , type
                        , startDate
                        , endDate);
    }
}
