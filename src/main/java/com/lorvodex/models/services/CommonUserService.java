/*
 * Retrofit endpoints for user relations: following, unfollowing and unblocking users, recommended
 * users to follow, a follow prompt tied to a note, and the popup guiding profile completion after
 * posting. Results arrive as RxJava Observables. Follow and unfollow return NoteActionResult, like
 * the note and board actions elsewhere.
 */
package com.lorvodex.models.services;

import com.lorvodex.entities.BaseUserBean;

import java.util.List;

import app.network.annotations.RequestMarker;

import app.action.ActionResult;
import app.core.entities.NoteActionResult;
import app.models.ProfileGuidePopupResult;
import app.core.entities.RecommendUsersResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public abstract interface CommonUserService
{
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/user/follow")
  public abstract Observable<NoteActionResult> follow(@Field("userids") String userIds, @Field("refer_note_id") String referNoteId);

  @GET("/api/sns/v4/recommend/user/follow_recommend")
  public abstract Observable<List<BaseUserBean>> getOtherRecommendUser(@Query("source") int source, @Query("uid") String uid, @Query("num") int num);

  /**
   * Same query as getOtherRecommendUser, but the v5 path returns a wrapping RecommendUsersResponse
   * instead of a bare list of users.
   */
  @GET("/api/sns/v5/recommend/user/follow_recommend")
  public abstract Observable<RecommendUsersResponse> getOtherRecommendUserV5(@Query("source") int source, @Query("uid") String uid, @Query("num") int num);

  /**
   * videoDuration is sent as an int alongside the note and user ids, so the server can shape the
   * prompt for the content being viewed.
   */
  @GET("/api/sns/v1/user/lead")
  public abstract Observable<ActionResult> getUserFollowGuide(@Query("category") String category, @Query("source") String source, @Query("note_id") String noteId, @Query("user_id") String userId, @Query("video_duration") int videoDuration);

  @GET("/api/sns/v1/user/profile_guide/note_post/popup")
  public abstract Observable<ProfileGuidePopupResult> getUserProfileGuidePopup();

  /**
   * Same follow endpoint as follow, sending a type field in place of refer_note_id.
   */
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/user/follow")
  public abstract Observable<NoteActionResult> socialFollow(@Field("userids") String userIds, @Field("type") String type);

  @RequestMarker
  @GET("/api/sns/v1/user/unfollow")
  public abstract Observable<NoteActionResult> unfollow(@Query("oid") String oid);

  @RequestMarker
  @GET("/api/sns/v1/user/unblock")
  public abstract Observable<NoteActionResult> unBlock(@Query("oid") String oid);

  /** Where the signed-in user's friends can be found (phone contacts, Weibo), shown as the friend banner. */
  @GET("/api/sns/v1/user/social_status")
  public abstract Observable<com.lorvodex.entities.UserStatus> getSocialStatus();

  /** The signed-in user's friends among their phone contacts, a page at a time, those matching the keyword. */
  @GET("/api/sns/v1/recommend/contacts")
  public abstract Observable<List<app.modules.login.entities.RecommendUser>> getPhoneFriends(@Query("page") int page, @Query("keyword") String keyword);
}
