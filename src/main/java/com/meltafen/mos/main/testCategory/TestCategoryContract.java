/*
 * Declares the category screen's three roles: Model returns request Observables, Presenter starts
 * the requests, and View receives the resulting lists.
 */
package com.meltafen.mos.main.testCategory;

import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.base.BaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface TestCategoryContract {

    interface Model {
        //获取分类列表
        Observable<List<CategoryBean>> getCategory();
        //获取模糊搜索列表
        Observable<List<PhoneCutFilmModelBean>> searchModelList(String keyword);
    }

    /**
     * Extends BaseView, which supplies the progress, error and bindAutoDispose calls the presenter
     * makes on the view.
     */
    interface View extends BaseView {
        //获取分类列表成功
        void onCategoryListSuccess(List<CategoryBean> data);
        //获取模糊搜索列表成功
        void onSearch(List<PhoneCutFilmModelBean> data);
    }

    interface Presenter {
        //获取分类列表
        void getCategory();
        //获取模糊搜索列表
        void searchModelList(String keyword);
    }
}
