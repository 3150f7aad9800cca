/*
 * Retrofit service with a single GET call that asks for a note's recommended words by note id,
 * query and source, with the response delivered as an RxJava Observable of RecommendWords.
 */
package com.lorvodex.redview.noterecommendwords.api;

import com.lorvodex.redview.noterecommendwords.entities.RecommendWords;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoteRecommendService {
    @GET("/api/sns/v1/search/note/recommend_word")
    Observable<RecommendWords> getNoteRecommendWords(@Query("note_id") String noteId, @Query("query") String query, @Query("source") String source);
}
