/*
 * Function object that sets a FloatPairBuilder's note id from the captured string and its note
 * type to video_note.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteWithString extends Lambda implements Function1 {
    public final String $noteId;

    public VideoNoteWithString(String str) {
        super(1);
        this.$noteId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setNoteId(this.$noteId);
        // Only these two fields are written here; scroll values, source and index are not set by
        // this object.
        receiver.setNoteType(NoteType.video_note);
    }
}
