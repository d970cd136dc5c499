/*
 * Builds the daily statistics request through the shared RetrofitClient, adding the language
 * header from LocalUtil to the user id and type. The presenter subscribes to the returned
 * Observable and handles threading and results.
 */
package com.meltafen.mos.main.statistics.day;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.mos.util.LocalUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class DayStatisticsModel implements DayStatisticsContract.Model {

    @Override
    public Observable<List<DayStatisticalBean>> getDayStatisticalList(String userId, String type) {
        return RetrofitClient.getInstance()
                .getApiStatistics()
                .getDayStatisticalList(LocalUtil.getLanguageHeard()
                        , userId
                        , type);
    }
}
