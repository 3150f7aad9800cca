/*
 * Retrofit declarations for the quabeto endpoints: a paged main feed, a tag-filtered note feed and
 * a top section. Each method returns an RxJava Observable that emits the parsed response body when
 * subscribed.
 */
package com.lorvodex.matrix.v2.trend.service;

import trend.banner.event.QuabeToResponse;

import com.lorvodex.matrix.minezo.entities.FriendPostFeed;
import com.lorvodex.matrix.v2.trend.entities.TrendTopBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrendService {
    @GET("/api/sns/v1/quabeto")
    Observable<QuabeToResponse> loadQuabeTo(@Query("cursor_score") String cursorScore, @Query("index") int index, @Query("num") int num);

    @GET("/api/sns/v1/quabeto/note")
    Observable<List<FriendPostFeed>> loadTrendTagFeed(@Query("tag_id") String tagId, @Query("cursor_score") String cursorScore, @Query("num") int num, @Query("pin_note_id") String pinNoteId, @Query("pin_note_ids") String pinNoteIds);

    @GET("/api/sns/v1/quabeto/top")
    Observable<TrendTopBean> loadTrendTop();
}
