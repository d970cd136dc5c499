/*
 * Declares the model, presenter and view roles of the series screen: the model supplies an
 * Observable series list for a category and brand, the presenter requests it, and the view
 * receives it.
 */
package com.meltafen.mos.main.testCategory.series;

import com.meltafen.hs_network_library.bean.SeriesBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SeriesContract {
    interface Model {
        Observable<List<SeriesBean>> getSeriesList(String categoryId,String brandId);
    }

    interface Presenter {
        void getSeriesList(String categoryId, String brandId);
    }

    interface View extends BaseView {
        void onSeriesSuccess(List<SeriesBean> seriesList);
    }
}
