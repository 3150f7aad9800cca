package com.lorvodex.models.services;

import app.network.annotations.RequestMarker;

import app.models.circle.CircleCommentResult;

import o.a.r_2;

import z.a0.c;
import z.a0.e;
import z.a0.o_2;
import z.a0.s;

public abstract interface CircleService
{
  /**
   * like and dislike differ only in path. Both send the comment under comment_id.
   */
  @RequestMarker
  @e
  @o_2("/api/sns/v1/circle/comment/dislike")
  public abstract r_2<Object> dislike(@c("comment_id") String commentId);

  @RequestMarker
  @e
  @o_2("/api/sns/v1/circle/comment/like")
  public abstract r_2<Object> like(@c("comment_id") String commentId);

  @e
  @o_2("/api/sns/v1/circle/{sayId}/comment")
  public abstract r_2<CircleCommentResult> replyComment(@s("sayId") String sayId, @c("content") String content, @c("target_comment_id") String targetCommentId);
}
