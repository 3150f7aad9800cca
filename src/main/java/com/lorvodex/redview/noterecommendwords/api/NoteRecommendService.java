package com.lorvodex.redview.noterecommendwords.api;

import com.lorvodex.redview.noterecommendwords.entities.RecommendWords;

import o.a.r_2;

import z.a0.f;
import z.a0.t;

public interface NoteRecommendService {
    /**
     * Each argument is sent as the named query parameter.
     */
    @f("/api/sns/v1/search/note/recommend_word")
    r_2<RecommendWords> getNoteRecommendWords(@t("note_id") String noteId, @t("query") String query, @t("source") String source);
}
