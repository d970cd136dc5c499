/*
 * Declares form-encoded POST calls for user profile, preferences, allocation records, device
 * choice and password checks, each returning an RxJava Observable. Four methods share the
 * member/setmorendaoya path with different field sets (checking_name and checking, type and
 * fenlei, or type and sudu), so the server can tell them apart only by the fields sent. Most
 * results decode to DefultRresult. setDefaultDevice takes Object, so Gson yields whatever generic
 * maps, lists, strings or numbers the body holds. No call here sends the TOKENKEY header.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.hs_network_library.bean.UserBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The proxy comes from RetrofitClient.getApiUser and is recreated after each setBaseUrl, so calls
 * follow the current base URL.
 */
public interface APIUser {

    //更新用户个人信息
    @FormUrlEncoded
    @POST("member/updates")
    Observable<DefultRresult> updateUserInfo(@Field("id") String id, @Field("name") String name, @Field("mobile") String mobile, @Field("email") String email, @Field("address") String address);

    //获取用户信息
    @FormUrlEncoded
    @POST("member/accountinfo")
    Observable<UserBean> getUserInfo(@Field("id") String id);


    //设置用户常用的刀压数据
    @FormUrlEncoded
    @POST("member/setmorendaoya")
    Observable<DefultRresult> setPlayDaoya(@Field("id") String id, @Field("checking_name") String checking_name, @Field("daoya") String daoya,
                                           @Field("checking") String checking);

    //设置用户常用的刀压数据
    @FormUrlEncoded
    @POST("member/setmorendaoya")
    Observable<DefultRresult> setdaoyaName(@Field("id") String id, @Field("type") String type, @Field("daoya") String daoya,
                                           @Field("fenlei") String fenlei);

    //设置用户常用的刀压数据
    @FormUrlEncoded
    @POST("member/setmorendaoya")
    Observable<DefultRresult> setdaoyaValue(@Field("id") String id, @Field("type") String type, @Field("daoya") String daoya,
                                            @Field("fenlei") String fenlei);

    //设置用户常用的速度
    @FormUrlEncoded
    @POST("member/setmorendaoya")
    Observable<DefultRresult> setSudu(@Field("id") String id, @Field("type") String type, @Field("sudu") String sudu);


    //获取分配记录列表
    @FormUrlEncoded
    @POST("member/allocationrecordlist")
    Observable<List<AllocationRecordBean>> getAllocationRecordList(@Field("account_id") String account_id);

    //设置设备
    @FormUrlEncoded
    @POST("member/setshebei")
    Observable<Object> setDefaultDevice(@Field("account_id") String account_id, @Field("device_id") String device_id);


    /**
     * The account_id parameter is sent under the form field name id, as updateUserInfo and
     * getUserInfo do, rather than under the account_id field used by the calls below.
     */
    @FormUrlEncoded
    @POST("member/reset")
    Observable<DefultRresult> reset(@Field("id") String account_id);

    //校验密码
    @FormUrlEncoded
    @POST("member/checkpws")
    Observable<DefultRresult> checkPassword(@Field("account_id") String account_id, @Field("password") String password);

    /**
     * Width and height go as strings in whatever unit the server expects.
     */
    @FormUrlEncoded
    @POST("member/setpaper")
    Observable<DefultRresult> setpagerWH(@Field("account_id") String account_id,@Field("paperwidth") String width,@Field("paperheight") String height);


}
