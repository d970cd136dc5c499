/*
 * Declares the three roles for the model list screen: the Model returns an Observable of models,
 * the Presenter starts the request, and the View receives the list in addition to BaseView's
 * callbacks.
 */
package com.meltafen.mos.main.category.model;

import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ModelContract {

    interface Model{
        Observable<List<PhoneCutFilmModelBean>> getCutFilmBrandMobileList(String classId, String brand_id, String sort);
    }

    interface View extends BaseView{
        void onPhoneModelListSuccess(List<PhoneCutFilmModelBean> list);
    }

    interface Presenter{
        void getCutFilmBrandMobileList(String classId, String brand_id, String sort);
    }
}
