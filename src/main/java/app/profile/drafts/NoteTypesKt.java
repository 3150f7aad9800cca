/*
 * Static helper that takes a draft entry as its receiver and reports whether the entry's note type
 * equals the video value.
 */
package app.profile.drafts;

import kotlin.jvm.internal.Intrinsics;

import app.base.editor.draft.DraftEntry;

public final class NoteTypesKt {
    public static final boolean isVideoType(DraftEntry isVideoType) {
        Intrinsics.checkParameterIsNotNull(isVideoType, "$this$isVideoType");
        // note type 2 marks a video note
        return isVideoType.getNoteType() == 2;
    }
}
