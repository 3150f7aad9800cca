package com.lorvodex.models.services;

import com.lorvodex.entities.BaseUserBean;

import java.util.List;

import app.network.annotations.RequestMarker;

import app.models.ActionResult;
import app.core.entities.NoteActionResult;
import app.models.ProfileGuidePopupResult;
import app.core.entities.RecommendUsersResponse;

import o.a.r_2;

import z.a0.c;
import z.a0.e;
import z.a0.f;
import z.a0.o_2;
import z.a0.t;

public abstract interface CommonUserService
{
  /**
   * follow and socialFollow post to the same path. Only the second field differs: refer_note_id
   * here, type there.
   */
  @RequestMarker
  @e
  @o_2("/api/sns/v1/user/follow")
  public abstract r_2<NoteActionResult> follow(@c("userids") String userIds, @c("refer_note_id") String referNoteId);

  @f("/api/sns/v4/recommend/user/follow_recommend")
  public abstract r_2<List<BaseUserBean>> getOtherRecommendUser(@t("source") int source, @t("uid") String uid, @t("num") int num);

  /**
   * Same parameters as the v4 call, but the result is a RecommendUsersResponse instead of a bare
   * list.
   */
  @f("/api/sns/v5/recommend/user/follow_recommend")
  public abstract r_2<RecommendUsersResponse> getOtherRecommendUserV5(@t("source") int source, @t("uid") String uid, @t("num") int num);

  /**
   * videoDuration is an int, so callers round fractional durations before the call.
   */
  @f("/api/sns/v1/user/lead")
  public abstract r_2<ActionResult> getUserFollowGuide(@t("category") String category, @t("source") String source, @t("note_id") String noteId, @t("user_id") String userId, @t("video_duration") int videoDuration);

  @f("/api/sns/v1/user/profile_guide/note_post/popup")
  public abstract r_2<ProfileGuidePopupResult> getUserProfileGuidePopup();

  @RequestMarker
  @e
  @o_2("/api/sns/v1/user/follow")
  public abstract r_2<NoteActionResult> socialFollow(@c("userids") String userIds, @c("type") String type);

  /**
   * Unfollow passes a single oid as a parameter, while follow posts a userids field.
   */
  @RequestMarker
  @f("/api/sns/v1/user/unfollow")
  public abstract r_2<NoteActionResult> unfollow(@t("oid") String oid);
}
