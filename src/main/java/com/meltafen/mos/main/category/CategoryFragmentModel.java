/*
 * Returns the category list Observable from the shared RetrofitClient's phone API unchanged, with
 * no caching or mapping, for the presenter to subscribe to.
 */
package com.meltafen.mos.main.category;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class CategoryFragmentModel implements CategoryFragmentContract.Model {
    @Override
    public Observable<List<CutFilmClassBean>> getCutFilmClassList() {
        return RetrofitClient.getInstance().getApiPhone().getCutFilmClassList();
    }
}
