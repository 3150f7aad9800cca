package com.lorvodex.redplayer.debug;

import o.a.r_2;

import z.a0.f;
import z.a0.s;

/**
 * Fetches debug details for one note, keyed by its note id.
 */
public interface VideoDebugInfo {
    @f("/api/sns/v1/note/debug/{note_id}")
    r_2<String> getDebugInfo(@s("note_id") String noteId);
}
