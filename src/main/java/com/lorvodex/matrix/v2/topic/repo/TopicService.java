/*
 * Declares the HTTP endpoints for a topic page as a Retrofit interface, where each call returns an
 * RxJava Observable of the parsed response. Follow and unfollow send a form-encoded body with a
 * single "data" field; the reads pass the page id as a query parameter, except the notes list,
 * which puts it in the path.
 */
package com.lorvodex.matrix.v2.topic.repo;

import java.util.List;

import app.topic.model.TopicInfo;
import app.topic.model.TopicPlugin;
import app.topic.model.TopicNotesResponse;

import io.reactivex.Observable;

import app.core.entities.NoteActionResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TopicService {
    @FormUrlEncoded
    @POST("api/sns/v1/page/follow")
    Observable<NoteActionResult> follow(@Field("data") String str);

    @GET("api/sns/v2/page/topic")
    Observable<TopicInfo> getTopicBaseInfo(@Query("page_id") String str);

    /**
     * The page id fills {page_id}; page number, page size, sort order and pinned note id go as
     * query parameters.
     */
    @GET("api/sns/v4/page/{page_id}/notes")
    Observable<TopicNotesResponse> getTopicDataList(@Path("page_id") String str, @Query("page") int i2, @Query("page_size") int i3, @Query("sort") String str2, @Query("pin_note_id") String str3);

    @GET("api/sns/v2/page/topic/config")
    Observable<List<TopicPlugin>> getTopicPluginConfig(@Query("page_id") String str, @Query("module_id") String str2);

    @FormUrlEncoded
    @POST("api/sns/v1/page/unfollow")
    Observable<NoteActionResult> unfollow(@Field("data") String str);
}
