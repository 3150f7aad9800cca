/*
 * A Function1 that sets a FloatPairBuilder's note id and user id from captured strings and always
 * uses video_note as the note type.
 */
package app.feed.track;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoNoteTrackBuilder extends Lambda implements Function1 {
    /**
     * Both ids are stored as given and forwarded without null checks.
     */
    public final String noteId;
    public final String userId;

    public VideoNoteTrackBuilder(String str, String str2) {
        super(1);
        this.noteId = str;
        this.userId = str2;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a FloatPairBuilder.
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.noteId);
        floatPairBuilder.setUserId(this.userId);
        // The note type is fixed here, whereas NoteFeedTrackBuilder derives it from the feed's
        // type.
        floatPairBuilder.setNoteType(NoteType.video_note);
    }
}
