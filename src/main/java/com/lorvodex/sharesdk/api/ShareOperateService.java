package com.lorvodex.sharesdk.api;

import app.core.entities.NoteActionResult;
import app.share.ShareCode;
import app.share.ShareValidateResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's requests behind the share panel's operations on a note or a user: checking an operation is
 * allowed, pinning or deleting a note, the copied share link, unfollowing, blocking and "not interested".
 */
public interface ShareOperateService {
    /** Whether the viewer may run the operation (functionType) on the note, and what to show first. */
    @GET("/api/sns/v1/note/operate/validate")
    Observable<ShareValidateResult> operateValidate(@Query("note_id") String noteId,
            @Query("function_type") String functionType);

    /** Pins the note to the top of its author's notes ("1") or unpins it ("0"). */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/sticky")
    Observable<ShareValidateResult> operatePop(@Field("note_id") String noteId, @Field("sticky") String sticky);

    /** Deletes the viewer's own note. */
    @FormUrlEncoded
    @POST("/api/sns/v1/note/delete")
    Observable<NoteActionResult> deleteNote(@Field("note_id") String noteId);

    /** The share code and text for a link the user copied, for an item of the given type ("note") and id. */
    @FormUrlEncoded
    @POST("/api/sns/v1/share/copy_link")
    Observable<ShareCode> genShareCopyLink(@Field("type") String type, @Field("id") String id,
            @Field("link") String link);

    /** Unfollows the user given as "user." and its id. */
    @GET("/api/sns/v1/user/unfollow")
    Observable<NoteActionResult> unFollow(@Query("oid") String oid);

    @GET("/api/sns/v1/user/block")
    Observable<NoteActionResult> block(@Query("oid") String userId);

    @GET("/api/sns/v1/user/unblock")
    Observable<NoteActionResult> unBlock(@Query("oid") String userId);

    /** Recommends fewer notes like this one; source names the feed it was shown in. */
    @FormUrlEncoded
    @POST("/api/sns/v1/recommend/dislike")
    Observable<NoteActionResult> dislikeRecommend(@Field("note_id") String noteId, @Field("source") String source,
            @Field("target_id") String targetId);
}
