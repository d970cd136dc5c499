/*
 * Retrofit service for the forgotten-password flow. It checks an email or phone number through
 * member/checkcanreg, requests and verifies a code through the aliyun endpoints, and posts the new
 * password to member/forgetpwd. Email and phone variants share each endpoint and differ only in
 * the form fields they send. quhao goes with the mobile number for the check and the reset, but
 * not for the code request or verification. Nothing here enforces the order of these calls.
 */
package com.meltafen.hs_network_library;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The same code endpoints appear in APIRegister, but getEmailCode and getMobileCode here send no
 * TOKENKEY header.
 */
public interface APIForget {

    /**
     * 忘记密码重置邮箱时验证邮箱
     */
    @FormUrlEncoded
    @POST("member/checkcanreg")
    Observable<DefultRresult> checkEmail(@Field("email") String  mail);

    /**
     * 忘记密码重置信息是验证手机号
     */
    @FormUrlEncoded
    @POST("member/checkcanreg")
    Observable<DefultRresult> checkMobile(@Field("quhao") String  quhao,@Field("mobile") String  mobile);

    /**
     *忘记密码修改邮箱重置密码
     */
    @FormUrlEncoded
    @POST("member/forgetpwd")
    Observable<DefultRresult> resetEmailPassword(@Field("email") String  email,@Field("password") String  password);

    /**
     *忘记密码修改手机号重置密码
     */
    @FormUrlEncoded
    @POST("member/forgetpwd")
    Observable<DefultRresult> resetMobilePassword(@Field("quhao") String  quhao,@Field("mobile") String  mobile,@Field("password") String  password);

    /**
     * 邮箱验证码获取
     */
    @FormUrlEncoded
    @POST("aliyun/emailverifycode")
    Observable<DefultRresult> getEmailCode(@Field("email") String  mail,@Field("type") String  type);

    /**
     * 手机验证码获取
     */
    @FormUrlEncoded
    @POST("aliyun/phoneverifycode")
    Observable<DefultRresult> getMobileCode(@Field("mobile") String  mobile,@Field("type") String  type);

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

}
