/*
 * Retrofit service for account registration. It checks an email, phone number, user name or shop
 * number, requests a code by email or SMS, verifies that code, and creates the account at
 * member/adduser. The two code requests are the only calls here that send a TOKENKEY header,
 * filled from their uniqueId argument. Both register methods post to member/adduser and differ
 * only in whether email or mobile with quhao is sent. jxs, status and power go as plain strings.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.JxsBean;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIRegister {

    /**
     * 邮箱注册
     */
    @FormUrlEncoded
    @POST("member/adduser")
    Observable<DefultRresult> emailRegister(@Field("email") String  mail, @Field("name") String  name, @Field("jxs") String  jxs, @Field("password") String  password, @Field("status") String  status, @Field("power") String  power);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("member/adduser")
    Observable<DefultRresult> mobileRegister(@Field("mobile") String  mobile, @Field("quhao") String  quhao, @Field("name") String  name, @Field("jxs") String  jxs, @Field("password") String  password, @Field("status") String  status, @Field("power") String  power);


    /**
     * 邮箱验证码获取
     */
    @FormUrlEncoded
    @POST("aliyun/emailverifycode")
    Observable<DefultRresult> getEmailRegistrationCode(@Header("TOKENKEY") String uniqueId, @Field("email") String  mail, @Field("type") String  type);

    /**
     * 手机验证码获取
     */
    @FormUrlEncoded
    @POST("aliyun/phoneverifycode")
    Observable<DefultRresult> getMobileRegistrationCode(@Header("TOKENKEY") String uniqueId, @Field("mobile") String  mobile, @Field("type") String  type);

    /**
     *邮箱注册验证
     */
    @FormUrlEncoded
    @POST("aliyun/emailverifycodes")
    Observable<DefultRresult> verificationEmailRegisterCode(@Field("email") String  email, @Field("type") String  type, @Field("verifycode") String  registerCode);

    /**
     *手机注册验证
     */
    @FormUrlEncoded
    @POST("aliyun/verifycode")
    Observable<DefultRresult> verificationMobileRegisterCode(@Field("mobile") String  mobile, @Field("type") String  type, @Field("verifycode") String  registerCode);

    /**
     * checkEmail, checkMobile and checkUserName all post to member/checkcanreg and differ only in
     * the field set sent: email, quhao with mobile, or name alone.
     */
    @FormUrlEncoded
    @POST("member/checkcanreg")
    Observable<DefultRresult> checkEmail(@Field("email") String  mail);

    @FormUrlEncoded
    @POST("member/checkcanreg")
    Observable<DefultRresult> checkMobile(@Field("quhao") String  quhao,@Field("mobile") String  mobile);

    @FormUrlEncoded
    @POST("member/checkcanreg")
    Observable<DefultRresult> checkUserName( @Field("name") String  name);

    /**
     * Posts to the same member/shoplist endpoint as APIDevice.getDistributor and returns a JxsBean
     * for the given shop number.
     */
    @FormUrlEncoded
    @POST("member/shoplist")
    Observable<JxsBean> checkJsx(@Field("shopnumber") String  shopnumber);
}
