/*
 * Supplies search data by passing the name to the shared RetrofitClient's phone API and returning
 * its Observable unchanged for the presenter to subscribe to.
 */
package com.meltafen.mos.main.category.search;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SearchModel implements SearchContract.Model {
    @Override
    public Observable<List<PhoneCutFilmModelBean>> searchModelList(String name) {
        return RetrofitClient.getInstance()
                .getApiPhone()
                .searchCutFilmList(name);
    }
}
