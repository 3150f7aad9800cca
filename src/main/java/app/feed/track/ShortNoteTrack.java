package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

/**
 * Tags the float-pair builder with a note id and the short note type.
 */
public final class ShortNoteTrack extends Lambda implements Function1 {
    public final String noteId;

    public ShortNoteTrack(String noteId) {
        super(1);
        this.noteId = noteId;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // noteId is forwarded unchanged, even when null.
        $receiver.setNoteId(this.noteId);
        $receiver.setNoteType(NoteType.short_note);
    }
}
