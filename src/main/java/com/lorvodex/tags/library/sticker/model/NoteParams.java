/*
 * Only rejects a null note id; neither constructor argument is kept.
 */
package com.lorvodex.tags.library.sticker.model;

import kotlin.jvm.internal.Intrinsics;

public final class NoteParams {
    public NoteParams(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "noteId");
    }
}
