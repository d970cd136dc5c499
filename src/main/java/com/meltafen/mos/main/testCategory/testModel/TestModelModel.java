/*
 * Returns the phone-model list for a category and series, and the cut-film class list, as request
 * observables from the shared Retrofit client's phone API; nothing subscribes here.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.hs_network_library.bean.ModelBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class TestModelModel implements TestModelContract.Model {
    @Override
    public Observable<List<ModelBean>> getModelList(String categoryId, String seriesId) {
        return RetrofitClient.getInstance().getApiPhone().getModelList(categoryId, seriesId);
    }

    @Override
    public Observable<List<CutFilmClassBean>> getCutFilmClassList() {
        return RetrofitClient.getInstance().getApiPhone().getCutFilmClassList();
    }
}
