package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.core.entities.NoteActionResult;

import o.a.r_2;

import z.a0.f;
import z.a0.t;

public abstract interface CommonCommentService
{
  /**
   * The comment to delete is passed as oid, together with discovery.
   */
  @RequestMarker
  @f("/api/sns/v1/comment/delete")
  public abstract r_2<NoteActionResult> delete(@t("discovery") String discovery, @t("oid") String oid);

  /**
   * These are separate from CircleService's like and dislike, which use /circle/comment paths and
   * return Object.
   */
  @RequestMarker
  @f("/api/sns/v1/comment/dislike")
  public abstract r_2<NoteActionResult> dislike(@t("comment_id") String commentId);

  @RequestMarker
  @f("/api/sns/v1/comment/like")
  public abstract r_2<NoteActionResult> like(@t("comment_id") String commentId);
}
