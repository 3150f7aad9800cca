package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import o.a.r_2;

import z.a0.b;
import z.a0.f;
import z.a0.t;

public abstract interface CommonNoteService
{
  /**
   * Unlike the other paths here, this one has no leading slash.
   */
  @f("api/sns/v1/note/dislike")
  public abstract r_2<NoteActionResult> dislike(@t("oid") String oid);

  @f("api/sns/v1/note/like")
  public abstract r_2<NoteActionResult> like(@t("oid") String oid);

  /**
   * Same path as CommonBoardService.collectNote under a different annotation. The notes travel as
   * the notes_id parameter.
   */
  @RequestMarker
  @b("/api/sns/v1/note/collect")
  public abstract r_2<NoteActionResult> unCollectNote(@t("notes_id") String notesId);
}
