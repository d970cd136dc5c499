/*
 * Retrofit service for device endpoints under member/ and device/. It covers adding, listing and
 * deleting an account's devices, binding a Bluetooth MAC, looking up a distributor by shop number,
 * and reading or changing a device's info. Each form method sends its arguments as form fields
 * under the names given by @Field. Each returns an Observable of the parsed reply, and the request
 * runs only when that Observable is subscribed.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.DeviceBean;
import com.meltafen.hs_network_library.bean.DeviceInfo;
import com.meltafen.hs_network_library.bean.JxsBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIDevice {
    /**
     * 切割机添加设备
     */
    @FormUrlEncoded
    @POST("member/addshebei")
    Observable<Object> addDevice(@Field("distributor_id") String  distributor_id,  @Field("account_id") String  account_id,  @Field("deviceno") String  deviceno);

    /**
     * 切割机添加设备列表
     */
    @FormUrlEncoded
    @POST("member/equipmentlist")
    Observable<List<DeviceBean>> getDeviceList(@Field("account_id") String  account_id);

    /**
     * 切割机设备删除
     */
    @FormUrlEncoded
    @POST("member/deletedevice")
    Observable<Object> deleteDevice(@Field("deviceno") String  deviceno,@Field("account_id") String  account_id);

    /**
     * 绑定蓝牙
     */
    @FormUrlEncoded
    @POST("member/setbtmac")
    Observable<DefultRresult> bindBluetoothDevice(@Field("mac") String  mac,@Field("account_id") String  account_id);

    /**
     * 查询经销商
     */
    @FormUrlEncoded
    @POST("member/shoplist")
    Observable<JxsBean> getDistributor(@Field("shopnumber") String  shopnumber);

    /**
     * Overloaded with the two-argument addNewDevice below. This one posts machineid to
     * device/adddevice, while the other posts code and shopnumber to device/adddevice2.
     */
    @FormUrlEncoded
    @POST("device/adddevice")
    Observable<DefultRresult> addNewDevice(@Field("machineid") String  machineid);

    @FormUrlEncoded
    @POST("device/checkmachine")
    Observable<DefultRresult> checkMachine(@Field("distributor_id") String distributor_id,@Field("code") String  code);

    @FormUrlEncoded
    @POST("device/changedistributor")
    Observable<DefultRresult> changeDeviceShopNumber(@Field("code") String  code,@Field("distributor_id") String  distributor_id);

    @FormUrlEncoded
    @POST("device/info")
    Observable<DeviceInfo> getDeviceInfo(@Field("deviceno") String  deviceno);

    /**
     * Posts to the same device/info endpoint as the one-argument overload and adds account_id to
     * the form.
     */
    @FormUrlEncoded
    @POST("device/info")
    Observable<DeviceInfo> getDeviceInfo(@Field("account_id")String account_id,@Field("deviceno") String  deviceno);

    @FormUrlEncoded
    @POST("device/updateinfo")
    Observable<DefultRresult> updateDeviceInfo(@Field("code") String  code,@Field("name")String name,@Field("logintype")String logintype,@Field("vip")String vip);

    @FormUrlEncoded
    @POST("device/adddevice2")
    Observable<DefultRresult> addNewDevice(@Field("code") String  code,@Field("shopnumber")String shopnumber);

}
