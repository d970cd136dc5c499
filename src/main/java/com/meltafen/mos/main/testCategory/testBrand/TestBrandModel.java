/*
 * Fetches the brands of a category through the shared RetrofitClient phone API. It returns the
 * Observable without subscribing, so the request runs only once the presenter subscribes.
 */
package com.meltafen.mos.main.testCategory.testBrand;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.BrandBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class TestBrandModel implements TestBrandContract.Model {
    @Override
    public Observable<List<BrandBean>> getBrandList(String categoryId) {
        return RetrofitClient.getInstance().getApiPhone().getBrandList(categoryId);
    }
}
