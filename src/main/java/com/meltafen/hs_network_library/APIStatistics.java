/*
 * Declares the Retrofit statistics calls. Both post form fields to the same member/cutlist path
 * and send the token in a TOKENKEY header; the second narrows the result with startime and endtime
 * fields. Each returns an RxJava Observable of a bean list, which Gson decodes when RetrofitClient
 * builds the proxy.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.hs_network_library.bean.StatisticalBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Obtained through RetrofitClient.getApiStatistics.
 */
public interface APIStatistics {

    //获取统计
    @FormUrlEncoded
    @POST("member/cutlist")
    Observable<List<DayStatisticalBean>> getDayStatisticalList(@Header("TOKENKEY") String token,@Field("account_id") String account_id,
                                                               @Field("type") String type);

    //获取某一天详细
    @FormUrlEncoded
    @POST("member/cutlist")
    Observable<List<StatisticalBean>> getStatisticalList(@Header("TOKENKEY") String token,@Field("account_id") String account_id,
                                                              @Field("type") String type,@Field("startime") String startime,
                                                              @Field("endtime") String endtime);

}
