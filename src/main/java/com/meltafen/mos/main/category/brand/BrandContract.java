/*
 * Declares the roles of the brand screen. The model returns one category's brands as an
 * Observable, the presenter requests them by cutclassifyId, and the view receives the list, or an
 * error through BaseView.
 */
package com.meltafen.mos.main.category.brand;

import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface BrandContract {
    interface View extends BaseView {
        void onCutFilmBrandListSuccess(List<BrandBean> list);
    }

    interface Presenter {
        void getCutFilmBrandList(String cutclassifyId);
    }

    interface Model {
        Observable<List<BrandBean>> getCutFilmBrandList(String cutclassifyId);
    }
}
