/*
 * Ties the home list's MVP parts together. Model returns RxJava Observables for the two lists, and
 * Presenter starts each request. View takes BaseView's progress and error callbacks and also
 * receives a loaded list of either kind.
 */
package com.meltafen.mos.main.home.list;

import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface HomeListFragmentContract {
    interface Model {
        Observable<List<PhoneCutFilmModelBean>> getHotCutFilmList(String order,String limit);
        Observable<List<CommonCutFilmBean>> getCommonCutFulmList(String uid);
    }

    interface View extends BaseView {

        void onHotListSuccess(List<PhoneCutFilmModelBean> list);

        void onCommonListSuccess(List<CommonCutFilmBean> list);
    }

    interface Presenter {
        void getHotCutFilmList(String order,String limit);
        void getCommonCutFulmList(String uid);
    }
}
