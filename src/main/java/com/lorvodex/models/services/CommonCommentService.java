package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import io.reactivex.Observable;

import app.notes.matrix.comment.repo.model.CommentAddResult;
import app.notes.matrix.comment.repo.model.CommentListResult;
import com.lorvodex.entities.CommentBean;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public abstract interface CommonCommentService
{
  /**
   * The comment to delete is passed as oid, together with discovery.
   */
  @RequestMarker
  @GET("/api/sns/v1/comment/delete")
  public abstract Observable<NoteActionResult> delete(@Query("discovery") String discovery, @Query("oid") String oid);

  /**
   * These are separate from CircleService's like and dislike, which use /circle/comment paths and
   * return Object.
   */
  @RequestMarker
  @GET("/api/sns/v1/comment/dislike")
  public abstract Observable<NoteActionResult> dislike(@Query("comment_id") String commentId);

  @RequestMarker
  @GET("/api/sns/v1/comment/like")
  public abstract Observable<NoteActionResult> like(@Query("comment_id") String commentId);

  /**
   * Posts a comment on a note, as a reply when a target comment is given; the comment as the server keeps it comes
   * back with the toast to show.
   */
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/comment/post")
  public abstract Observable<CommentAddResult> add(@Field("note_id") String noteId, @Field("content") String content, @Field("target_comment_id") String targetCommentId, @Field("at_users") String atUsers, @Field("source") String source, @Field("is_first") boolean isFirst);

  /** A page of the note's top-level comments after start, each with its first subCommentNum replies. */
  @GET("/api/sns/v1/comment/list")
  Observable<CommentListResult> list(@Query("note_id") String noteId, @Query("start") String start, @Query("num") int num,
      @Query("sub_comment_num") int subCommentNum, @Query("cursor") String cursor, @Query("top_comment_id") String topCommentId);

  /** The replies under a top-level comment after start; childCommentId names a reply to keep out. */
  @GET("/api/sns/v1/comment/sub/list")
  Observable<List<CommentBean>> subList(@Query("note_id") String noteId, @Query("root_comment_id") String rootCommentId,
      @Query("start") String start, @Query("num") int num, @Query("filter_comment_id") String childCommentId);
}
