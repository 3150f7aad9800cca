/*
 * Fills a FloatPairBuilder for a video note from two strings captured at construction, with the
 * note type always video_note; the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class NoteVideoTracker extends Lambda implements Function1 {
    public final String noteId;
    public final String noteTitle;

    public NoteVideoTracker(String str, String title) {
        super(1);
        this.noteId = str;
        this.noteTitle = title;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        floatPairBuilder.setNoteId(this.noteId);
        // The second constructor value is written into the builder's user-id slot.
        floatPairBuilder.setUserId(this.noteTitle);
        // The note type is fixed here rather than taken from input.
        floatPairBuilder.setNoteType(NoteType.video_note);
    }
}
