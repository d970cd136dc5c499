/*
 * Retrofit service for catalogue data: categories, brands, series and models under data/, cut-film
 * classes, brands and models under phone/, and an account's common list under member/. The lookups
 * narrow step by step, with each result's id fed into the next call as a form field. Three methods
 * post to phone/modellist and differ only in which fields they send. Every call returns an
 * Observable of parsed beans, a list except for getCutFilmModel, and runs only when subscribed.
 */
package com.meltafen.hs_network_library;

import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.hs_network_library.bean.ModelBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.hs_network_library.bean.SeriesBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIPhone {
    /**
     * status goes as a string alongside the account and model ids; the reply is a DefultRresult,
     * not a bean.
     */
    @FormUrlEncoded
    @POST("member/addcommon")
    Observable<DefultRresult> addCommonCutFulm(@Field("account_id") String account_id,
                                               @Field("model_id") String  model_id,
                                               @Field("status") String  status);
    @POST("data/categories")
    Observable<List<CategoryBean>> getCategory();

    @FormUrlEncoded
    @POST("phone/brandlist")
    Observable<List<BrandBean>> getCutFilmBrandList(@Field("cutclassify_id") String cutclassify_id);

    @POST("phone/classifylist")
    Observable<List<CutFilmClassBean>> getCutFilmClassList();

    /**
     * Lists one brand's models within a cut-film class, sorted by orderby. getHotCutFilmList and
     * searchCutFilmList reuse this endpoint with only orderby and limit, or only searchkeyword.
     */
    @FormUrlEncoded
    @POST("phone/modellist")
    Observable<List<PhoneCutFilmModelBean>> getCutFilmBrandMobileList(@Field("cutclassify_id") String cutclassify_id,
                                                             @Field("brand_id") String brand_id,
                                                             @Field("orderby")String orderby
    );

    @FormUrlEncoded
    @POST("phone/modellist")
    Observable<List<PhoneCutFilmModelBean>> getHotCutFilmList(@Field("orderby") String orderby,
                                                              @Field("limit") String limit);

    @FormUrlEncoded
    @POST("member/commonlist")
    Observable<List<CommonCutFilmBean>> getCommonCutFulmList(@Field("account_id") String account_id);

    @FormUrlEncoded
    @POST("phone/modellist")
    Observable<List<PhoneCutFilmModelBean>> searchCutFilmList(@Field("searchkeyword") String searchkeyword);


    @FormUrlEncoded
    @POST("phone/modelinfo")
    Observable<PhoneCutFilmModelBean> getCutFilmModel(@Field("id") String id);

    /**
     * getBrandList, getSeriesList and getModelList form a chain: a category's brands, then a
     * brand's series, then a series' models, with category_id sent at every step.
     */
    @FormUrlEncoded
    @POST("data/brand")
    Observable<List<BrandBean>> getBrandList(@Field("category_id") String category_id);

    @FormUrlEncoded
    @POST("data/series")
    Observable<List<SeriesBean>> getSeriesList(@Field("category_id") String category_id,
                                               @Field("brand_id") String brand_id);

    @FormUrlEncoded
    @POST("data/model")
    Observable<List<ModelBean>> getModelList(@Field("category_id") String category_id,
                                             @Field("series_id") String series_id);
}
