/*
 * Wraps a single note id string, which must be non-null both at construction and when replaced
 * through the setter.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public final class NoteShareId {
    public String mNoteId;

    public NoteShareId(String mNoteId) {
        Intrinsics.checkParameterIsNotNull(mNoteId, "mNoteId");
        this.mNoteId = mNoteId;
    }

    public final String getMNoteId() {
        return this.mNoteId;
    }

    public final void setMNoteId(String mNoteId) {
        Intrinsics.checkParameterIsNotNull(mNoteId, "<set-?>");
        this.mNoteId = mNoteId;
    }
}
