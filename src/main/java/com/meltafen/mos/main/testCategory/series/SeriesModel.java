/*
 * Supplies the series list for a category and brand straight from the phone API service of the
 * RetrofitClient instance, with no caching or transformation.
 */
package com.meltafen.mos.main.testCategory.series;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.SeriesBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SeriesModel implements SeriesContract.Model {
    @Override
    public Observable<List<SeriesBean>> getSeriesList(String categoryId,String brandId) {
        return RetrofitClient.getInstance().getApiPhone().getSeriesList(categoryId,brandId);
    }
}
