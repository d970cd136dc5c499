package com.meltafen.mos.main.testCategory;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Gets both lists straight from the phone API of the shared RetrofitClient, adding nothing.
 */
public class TestCategoryModel implements TestCategoryContract.Model {

    @Override
    public Observable<List<CategoryBean>> getCategory() {
        return RetrofitClient.getInstance().getApiPhone().getCategory();
    }

    @Override
    public Observable<List<PhoneCutFilmModelBean>> searchModelList(String keyword) {
        // The keyword is passed through unchanged; the fragment sends it only when it is not
        // empty.
        return RetrofitClient.getInstance().getApiPhone().searchCutFilmList(keyword);
    }
}
