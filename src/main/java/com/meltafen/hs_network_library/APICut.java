/*
 * Retrofit service with one form POST to member/consumecount that sends account, device and model
 * ids and emits a DefultRresult.
 */
package com.meltafen.hs_network_library;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APICut {
    @FormUrlEncoded
    @POST("member/consumecount")
    Observable<DefultRresult> checkMobile(@Field("account_id") String Account_id, @Field("device_id") String device_id, @Field("model_id")String model);

}
