/*
 * Passes the category id straight to the shared RetrofitClient's phone API and returns its
 * Observable unchanged, for the presenter to subscribe to.
 */
package com.meltafen.mos.main.category.brand;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.BrandBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class BrandModel implements BrandContract.Model {
    @Override
    public Observable<List<BrandBean>> getCutFilmBrandList(String cutclassifyId) {
        return RetrofitClient.getInstance().getApiPhone().getCutFilmBrandList(cutclassifyId);
    }
}
