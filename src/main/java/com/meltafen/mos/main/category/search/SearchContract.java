/*
 * Declares the search screen's presenter, model and view roles: the model returns an Observable
 * list of cut-film models for a name, and the view receives that list via onSearch.
 */
package com.meltafen.mos.main.category.search;

import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface SearchContract {


    interface Presenter {
        void searchModelList(String name);
    }

    interface  Model {
        Observable<List<PhoneCutFilmModelBean>> searchModelList(String name);
    }

    interface View extends BaseView{
        void onSearch(List<PhoneCutFilmModelBean> list);
    }
}
