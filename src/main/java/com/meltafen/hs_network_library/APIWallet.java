/*
 * Declares form-encoded POST calls for recharge options, deduction and recharge records, and
 * pay-code checks, each returning an RxJava Observable. getCutRecordList posts to the same
 * member/cutlist path as APIStatistics with a TOKENKEY header, and it is the only call here that
 * sends one.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.CutRecrodBean;
import com.meltafen.hs_network_library.bean.RechargeBean;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIWallet {

    //获取充值列表
    @FormUrlEncoded
    @POST("member/rechargelist")
    Observable<List<RechargeBean>> getRechargeList(@Field("account_id") String account_id);

    //获取扣费记录
    @FormUrlEncoded
    @POST("member/cutlist")
    Observable<List<CutRecrodBean>> getCutRecordList(@Header("TOKENKEY") String token,@Field("account_id") String account_id,
                                                     @Field("type") String type);

    //获取充值记录
    @FormUrlEncoded
    @POST("member/buyrecordlist")
    Observable<List<RechargeRecrodBean>> getRechargeRecordList(@Field("account_id") String account_id);

    //扣费码校验
    @FormUrlEncoded
    @POST("member/checkcutcode")
    Observable<DefultRresult> checkPayCode(@Field("code") String code, @Field("account_id") String account_id);

    /**
     * Sends the same code and account_id fields as checkPayCode, but to member/usecutcode; nothing
     * in this interface makes checkPayCode run first.
     */
    @FormUrlEncoded
    @POST("member/usecutcode")
    Observable<DefultRresult> usePayCode(@Field("code") String code,@Field("account_id") String account_id);


}
