package com.lorvodex.matrix.v2.videofeed.question;

import o.a.r_2;

import org.jetbrains.annotations.NotNull;

import z.a0.f;
import z.a0.t;

/**
 * 网络请求
 */
public interface QuestionServices {

    /**
     * Sends only question_version_id. The response body is typed Object, so its content is not
     * modelled here.
     */
    @f("/api/sns/v1/system_service/question/send_feedback")
    @NotNull
    r_2<Object> questionFeedback(
            @t("question_version_id") int questionVersionId
    );
}
