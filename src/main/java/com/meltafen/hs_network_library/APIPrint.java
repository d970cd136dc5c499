/*
 * Retrofit calls that post an image with its width and height as form fields to photo/print,
 * returning the raw body, and that fetch print margins as a PrintPaddingBean.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.PrintPaddingBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIPrint {
    @FormUrlEncoded
    @POST("photo/print")
    Observable<ResponseBody> uploadImage(@Field("width") String width, @Field("height") String height, @Field("image") String  image);

    @POST("print/margin")
    Observable<PrintPaddingBean> getPadding();

}
