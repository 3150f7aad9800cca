/*
 * Retrofit endpoints for boards and for collecting notes into them. They cover collecting, moving
 * and creating, deleting, following and listing boards. Several operations exist in a v1 and a v2
 * form whose parameters differ, so switching versions means checking the argument list as well as
 * the path.
 */
package com.lorvodex.models.services;

import com.lorvodex.entities.WishBoardDetail;

import java.util.List;
import java.util.Map;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public abstract interface CommonBoardService
{
  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v1/note/collect")
  public abstract Observable<NoteActionResult> collectNote(@Field("note_id") String noteId, @Field("board_id") String boardId, @Field("reason") String reason);

  @RequestMarker
  @FormUrlEncoded
  @POST("/api/sns/v2/note/collect")
  public abstract Observable<NoteActionResult> collectNoteV2(@Field("note_id") String noteId, @Field("board_id") String boardId);

  /**
   * Each map entry becomes one form-encoded field, so the caller decides which board attributes
   * are sent.
   */
  @FormUrlEncoded
  @POST("/api/sns/v1/board")
  public abstract Observable<WishBoardDetail> createBoard(@FieldMap Map<String, String> fields);

  /**
   * DELETE carries the board id as a query parameter, since it has no form body.
   */
  @DELETE("/api/sns/v2/board")
  public abstract Observable<WishBoardDetail> deleteBoardV2(@Query("board_id") String boardId);

  @RequestMarker
  @GET("/api/sns/v1/board/follow")
  public abstract Observable<NoteActionResult> followBoard(@Query("oid") String oid);

  @GET("/api/sns/v2/board/lite")
  public abstract Observable<List<WishBoardDetail>> getMyWishBoardList(@Query("page") int page);

  /**
   * Same path as getMyWishBoardList, adding a page size and the forbid_generate flag.
   */
  @GET("/api/sns/v2/board/lite")
  public abstract Observable<List<WishBoardDetail>> getMyWishBoardListV2(@Query("page") int page, @Query("num") int num, @Query("forbid_generate") boolean forbidGenerate);

  @GET("/api/sns/v1/board/user/{userid}/followed")
  public abstract Observable<List<WishBoardDetail>> getUserSubscribeBoardList(@Path("userid") String userId, @Query("page") int page);

  @RequestMarker
  @FormUrlEncoded
  @PUT("/api/sns/v1/note/collect")
  public abstract Observable<NoteActionResult> moveCollectNotes(@Field("notes_id") String notesId, @Field("source_board_id") String sourceBoardId, @Field("target_board_id") String targetBoardId);

  @RequestMarker
  @FormUrlEncoded
  @PUT("/api/sns/v2/note/collect")
  public abstract Observable<NoteActionResult> moveCollectNotesV2(@Field("notes_id") String notesId, @Field("target_board_id") String targetBoardId, @Field("source_board_id") String sourceBoardId);

  @RequestMarker
  @GET("/api/sns/v1/board/unfollow")
  public abstract Observable<NoteActionResult> unfollowBoard(@Query("oid") String oid);
}
