package com.meltafen.mos.util.upload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PHPUploadService {

    /**
     * 上传打印图片
     *
     * @param width     宽度
     * @param height     高度
     * @param image     图片
     */
    @FormUrlEncoded
    @POST("photo/print")
    Call<ResponseBody> uploadImage(@Field("width") String width,@Field("height") String height, @Field("image") String image);

    /**
     * 获取边距
     */
    @POST("print/margin")
    Call<ResponseBody> getPadding();
}
