/*
 * Declares the HTTP endpoints for page tags, stickers, feedback, city lookup and record tags as a
 * Retrofit interface. Each method only describes a request and returns an RxJava Single or
 * Observable that performs it when subscribed. POST methods marked @FormUrlEncoded send their
 * @Field arguments as a form body. GET methods put @Query arguments in the query string and @Path
 * arguments into the URL. Paths starting with '/' resolve from the host root, while the others
 * resolve against the base URL's path.
 */
package com.lorvodex.tags.library.api.services;

import com.lorvodex.tags.library.entity.CityBean;
import com.lorvodex.tags.library.entity.DynamicStickerBeanV2;
import com.lorvodex.tags.library.entity.EmojiListResult;
import com.lorvodex.tags.library.entity.PageDefaultResult;
import com.lorvodex.tags.library.entity.PageDefaultTypeResponse;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PageSearchResponse;
import com.lorvodex.tags.library.entity.PageSeekTypeResponse;

import java.util.List;

import net.brilelio.NoCommonParams;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PageService {

    /**
     * Sends only the name field, and the created tag is converted into a PageItem.
     */
    @POST("api/sns/v1/tag/create_undefined")
    @FormUrlEncoded
    Single<PageItem> createPage(@Field("name") String name);

    @GET("api/sns/v1/note/sticker/refresh")
    Single<String> refreshHistoryPage(@Query("type") String type, @Query("id") String id);

    /**
     * Uses the same endpoint and query as refreshHistoryPage; only the declared result differs, so
     * the body is converted to a PageItem instead of a String.
     */
    @GET("api/sns/v1/note/sticker/refresh")
    Single<PageItem> refreshDBHistoryPage(@Query("type") String type, @Query("id") String id);

    @POST("/api/sns/v4/page/search")
    @FormUrlEncoded
    Single<PageSearchResponse> requestPagesSearchListV2(@Field("keyword") String keyword, @Field("page") int page, @Field("num") int num, @Field("geo_info") String geoInfo, @Field("source") String source, @Field("need_topic") int needTopic, @Field("need_create") int needCreate, @Field("need_seller") int needSeller);

    /**
     * Takes the same fields as requestPagesSearchListV2 plus type, posts them to the v5 path and
     * reads the result as a PageSeekTypeResponse; the need_* flags travel as form integers.
     */
    @POST("/api/sns/v5/page/search")
    @FormUrlEncoded
    Single<PageSeekTypeResponse> requestPagesSeekList(@Field("keyword") String keyword, @Field("page") int page, @Field("num") int num, @Field("geo_info") String geoInfo, @Field("type") String type, @Field("source") String source, @Field("need_topic") int needTopic, @Field("need_create") int needCreate, @Field("need_seller") int needSeller);

    @POST("api/sns/v1/page/suggest")
    @FormUrlEncoded
    Single<PageDefaultResult> requestPagesDefaultList(@Field("geo_info") String geoInfo);

    /**
     * categoryType fills the {category_type} path segment, which Retrofit URL-encodes, and geoInfo
     * goes in the query string.
     */
    @GET("/api/sns/v1/page/{category_type}/suggest")
    Single<PageDefaultTypeResponse> requestPagesDefaultTypeList(@Path("category_type") String categoryType, @Query("geo_info") String geoInfo);

    @POST("/api/sns/v2/feedback/send")
    @FormUrlEncoded
    Single<String> commitPagesFeedBack(@Field("type") String type, @Field("first_scene") String firstScene, @Field("content") String content, @Field("recommend_content") String recommendContent);

    @NoCommonParams
    @GET("/api/sns/v2/pois/cities")
    Observable<List<CityBean>> getCityByCoordinate(@Query("locations") String locations);

    @POST("/api/sns/v1/tag/create_record")
    @FormUrlEncoded
    Observable<String> commitRecordTag(@Field("name") String name, @Field("emoji") String emoji, @Field("unit") String unit);

    @GET("/api/sns/v1/tag/record_tag_emojis")
    Observable<EmojiListResult> getDefaultEmojis();

    @GET("/api/sns/v1/media/search_stickers")
    Observable<List<DynamicStickerBeanV2>> getDynamicSticker(@Query("keyword") String keyword, @Query("offset") int offset, @Query("num") int num);

    @GET("/api/sns/v1/system_service/neptune_version")
    Single<String> getNeptuneUpdateVersion();
}
