package com.lorvodex.matrix.v2.topic.repo;

import java.util.List;

import app.topic.model.TopicInfo;
import app.topic.model.TopicInfo2;
import app.topic.model.TopicNotesResponse;

import o.a.r_2;

import app.core.entities.NoteActionResult;

import z.a0.c;
import z.a0.e;
import z.a0.f;
import z.a0.o_2;
import z.a0.s;
import z.a0.t;

public interface TopicService {
    /**
     * Follow and unfollow carry their whole payload as one string under the "data" key.
     */
    @e
    @o_2("api/sns/v1/page/follow")
    r_2<NoteActionResult> follow(@c("data") String str);

    @f("api/sns/v2/page/topic")
    r_2<TopicInfo> getTopicBaseInfo(@t("page_id") String str);

    /**
     * The value named page_id matches the {page_id} placeholder in the path. Page, page_size, sort
     * and pin_note_id go under the names shown.
     */
    @f("api/sns/v4/page/{page_id}/notes")
    r_2<TopicNotesResponse> getTopicDataList(@s("page_id") String str, @t("page") int i2, @t("page_size") int i3, @t("sort") String str2, @t("pin_note_id") String str3);

    @f("api/sns/v2/page/topic/config")
    r_2<List<TopicInfo2>> getTopicPluginConfig(@t("page_id") String str, @t("module_id") String str2);

    @e
    @o_2("api/sns/v1/page/unfollow")
    r_2<NoteActionResult> unfollow(@c("data") String str);
}
