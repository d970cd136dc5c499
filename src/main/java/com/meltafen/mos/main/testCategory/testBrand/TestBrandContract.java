/*
 * Defines the three roles of the brand list: the Model returns an Observable brand list for a
 * category, the Presenter starts that load, and the View receives the list along with BaseView's
 * progress and error callbacks.
 */
package com.meltafen.mos.main.testCategory.testBrand;

import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TestBrandContract {
    interface View extends BaseView {
        void onBrandListSuccess(List<BrandBean> list);
    }

    interface Presenter {
        void getBrandList(String categoryId);
    }

    interface Model {
        Observable<List<BrandBean>> getBrandList(String categoryId);
    }
}
