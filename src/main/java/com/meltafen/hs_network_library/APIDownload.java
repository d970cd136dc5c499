/*
 * Retrofit calls to stream a file, unbuffered, from a full URL given per call, and to read version
 * data from agent/appbanben2 as a string map.
 */
package com.meltafen.hs_network_library;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIDownload {
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);


    @POST("agent/appbanben2")
    Observable<Map<String, String>> hspubulishVersion();

}
