package com.lorvodex.models.services;

import com.lorvodex.entities.WishBoardDetail;

import java.util.List;
import java.util.Map;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import o.a.r_2;

import z.a0.b;
import z.a0.c;
import z.a0.d;
import z.a0.e;
import z.a0.f;
import z.a0.o_2;
import z.a0.p_2;
import z.a0.s;
import z.a0.t;

public abstract interface CommonBoardService
{
  @RequestMarker
  @e
  @o_2("/api/sns/v1/note/collect")
  public abstract r_2<NoteActionResult> collectNote(@c("note_id") String noteId, @c("board_id") String boardId, @c("reason") String reason);

  /**
   * Same as collectNote on the v2 path, but without the reason field.
   */
  @RequestMarker
  @e
  @o_2("/api/sns/v2/note/collect")
  public abstract r_2<NoteActionResult> collectNoteV2(@c("note_id") String noteId, @c("board_id") String boardId);

  /**
   * Every entry in fields is sent as it is, so the caller supplies all the keys.
   */
  @e
  @o_2("/api/sns/v1/board")
  public abstract r_2<WishBoardDetail> createBoard(@d Map<String, String> fields);

  @b("/api/sns/v2/board")
  public abstract r_2<WishBoardDetail> deleteBoardV2(@t("board_id") String boardId);

  @RequestMarker
  @f("/api/sns/v1/board/follow")
  public abstract r_2<NoteActionResult> followBoard(@t("oid") String oid);

  @f("/api/sns/v2/board/lite")
  public abstract r_2<List<WishBoardDetail>> getMyWishBoardList(@t("page") int page);

  /**
   * Same path as getMyWishBoardList, plus num and forbid_generate.
   */
  @f("/api/sns/v2/board/lite")
  public abstract r_2<List<WishBoardDetail>> getMyWishBoardListV2(@t("page") int page, @t("num") int num, @t("forbid_generate") boolean forbidGenerate);

  @f("/api/sns/v1/board/user/{userid}/followed")
  public abstract r_2<List<WishBoardDetail>> getUserSubscribeBoardList(@s("userid") String userId, @t("page") int page);

  /**
   * Shares its path with collectNote and differs only in annotation. notes_id is a single String.
   */
  @RequestMarker
  @e
  @p_2("/api/sns/v1/note/collect")
  public abstract r_2<NoteActionResult> moveCollectNotes(@c("notes_id") String notesId, @c("source_board_id") String sourceBoardId, @c("target_board_id") String targetBoardId);

  /**
   * Parameter order is target before source, the reverse of moveCollectNotes. Positional callers
   * must swap the arguments.
   */
  @RequestMarker
  @e
  @p_2("/api/sns/v2/note/collect")
  public abstract r_2<NoteActionResult> moveCollectNotesV2(@c("notes_id") String notesId, @c("target_board_id") String targetBoardId, @c("source_board_id") String sourceBoardId);

  /**
   * Mirrors followBoard: both send the board as the oid parameter.
   */
  @RequestMarker
  @f("/api/sns/v1/board/unfollow")
  public abstract r_2<NoteActionResult> unfollowBoard(@t("oid") String oid);
}
