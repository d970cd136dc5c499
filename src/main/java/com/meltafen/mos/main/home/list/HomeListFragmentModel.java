/*
 * Turns the two list requests into calls on the phone API of the shared RetrofitClient instance.
 * It returns the Observables unchanged, so the presenter decides the threading and handles the
 * results.
 */
package com.meltafen.mos.main.home.list;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class HomeListFragmentModel implements HomeListFragmentContract.Model {

    @Override
    public Observable<List<PhoneCutFilmModelBean>> getHotCutFilmList(String order, String limit) {
        return RetrofitClient.getInstance().getApiPhone().getHotCutFilmList(order, limit);
    }

    @Override
    public Observable<List<CommonCutFilmBean>> getCommonCutFulmList(String uid) {
        return RetrofitClient.getInstance().getApiPhone().getCommonCutFulmList(uid);
    }
}
