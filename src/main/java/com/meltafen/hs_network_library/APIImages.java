/*
 * Retrofit service with one GET to img/api that emits a list of NetImageClassBean entries.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.NetImageClassBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface APIImages {
    @GET("img/api")
    Observable<List<NetImageClassBean>> getAllImages();
}
