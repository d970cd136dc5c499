/*
 * Retrofit service with one POST to member/areacodelist that emits the returned list of
 * CountryCodeBean entries.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.CountryCodeBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface APIAccount {
    @POST("member/areacodelist")
    Observable<List<CountryCodeBean>> getCountryCodeList();

}
