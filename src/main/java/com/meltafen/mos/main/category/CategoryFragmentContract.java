/*
 * Declares the roles of the category screen. The model yields the category list as an Observable,
 * the presenter requests it, and the view receives the list, or an error through BaseView.
 */
package com.meltafen.mos.main.category;

import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CategoryFragmentContract {
    interface Model {
        Observable<List<CutFilmClassBean>> getCutFilmClassList();
    }

    interface View extends BaseView {
        void onCategoryListSuccess(List<CutFilmClassBean> list);
    }


    interface Presenter {
        void getCutFilmClassList();
    }
}
