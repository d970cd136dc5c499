/*
 * Supplies the model list by passing the class, brand and sort arguments unchanged to the phone
 * API of the client returned by RetrofitClient.getInstance(), and returns that Observable.
 */
package com.meltafen.mos.main.category.model;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class ModelModel implements ModelContract.Model{

    @Override
    public Observable<List<PhoneCutFilmModelBean>> getCutFilmBrandMobileList(String classId, String brand_id, String sort) {
        return RetrofitClient.getInstance().getApiPhone().getCutFilmBrandMobileList(classId, brand_id, sort);
    }
}
