/*
 * Retrofit interface with one GET call that sends questionnaire feedback for a question version
 * id, passed as a query parameter, and returns an RxJava Observable.
 */
package com.lorvodex.matrix.v2.videofeed.question;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络请求
 */
public interface QuestionServices {

    @GET("/api/sns/v1/system_service/question/send_feedback")
    @NotNull
    Observable<Object> questionFeedback(
            @Query("question_version_id") int questionVersionId
    );
}
