/*
 * Retrofit service for signing in with area code, account and password, and for a scan flow. In
 * that flow, member/genscanlogin is asked for a code by bianhao and member/checkscanlogin checks
 * the code.
 */
package com.meltafen.hs_network_library;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APILogin {
    @FormUrlEncoded
    @POST("member/login")
    Observable<DefultRresult> login(@Field("quhao") String  quhao,@Field("account") String  account, @Field("password") String  password);

    @FormUrlEncoded
    @POST("member/genscanlogin")
    Observable<DefultRresult> getloginQRcode(@Field("bianhao") String  bianhao);

    @FormUrlEncoded
    @POST("member/checkscanlogin")
    Observable<DefultRresult> rqlogin(@Field("code") String  code);

    /**
     * The code argument is sent under the form key str, together with name.
     */
    @FormUrlEncoded
    @POST("inst/qrcode")
    Observable<DefultRresult> loginQR(@Field("str") String  code,@Field("name") String name);
}
