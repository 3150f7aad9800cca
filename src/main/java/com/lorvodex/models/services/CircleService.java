/*
 * Retrofit endpoints for circle comments: liking or disliking a comment by id, and posting a reply
 * under a circle post. Each sends form fields and returns an RxJava Observable.
 */
package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.models.circle.CircleCommentResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public abstract interface CircleService
{
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/circle/comment/dislike")
  public abstract Observable<Object> dislike(@Field("comment_id") String commentId);

  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/circle/comment/like")
  public abstract Observable<Object> like(@Field("comment_id") String commentId);

  /**
   * sayId fills the {sayId} path segment, and the new comment comes back as CircleCommentResult.
   */
  @FormUrlEncoded
  @POST("/api/sns/v1/circle/{sayId}/comment")
  public abstract Observable<CircleCommentResult> replyComment(@Path("sayId") String sayId, @Field("content") String content, @Field("target_comment_id") String targetCommentId);
}
