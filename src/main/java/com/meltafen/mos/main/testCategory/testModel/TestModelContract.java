/*
 * Defines the two-step contract for the model screen. The Presenter loads the cut-film classes and
 * then the models for a category and series. The Model supplies each as an Observable list. The
 * View receives the classes through onCutClassListSuccess and the models through
 * getModelListSuccess, along with BaseView's progress and error callbacks.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.hs_network_library.bean.ModelBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TestModelContract {
     interface Presenter {
        void getCutFilmClassList();
        void getModelList(String categoryId, String seriesId);
    }

     interface Model {
        Observable<List<CutFilmClassBean>> getCutFilmClassList();
        Observable<List<ModelBean>> getModelList(String categoryId, String seriesId);
    }
     interface View extends BaseView {
        void onCutClassListSuccess(List<CutFilmClassBean> cutFilmClassBeans);
        void getModelListSuccess(List<ModelBean> list);
    }
}
