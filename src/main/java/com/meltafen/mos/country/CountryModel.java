/*
 * Returns the country code request from the shared RetrofitClient account API; the presenter adds
 * scheduling and subscribes.
 */
package com.meltafen.mos.country;

import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CountryCodeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class CountryModel implements CountryContract.Model {

    @Override
    public Observable<List<CountryCodeBean>> getCountryCodeList() {
        return RetrofitClient.getInstance().getApiAccount().getCountryCodeList();
    }
}
