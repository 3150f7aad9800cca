/*
 * Function object that sets a FloatPairBuilder's note id and derives its note type from a captured
 * string through NoteTypeHelper.toNoteType.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class VideoNoteEncodedParam extends Lambda implements Function1 {
    public final String $noteId;
    public final String $encodedType;

    public VideoNoteEncodedParam(String str, String str2) {
        super(1);
        this.$noteId = str;
        this.$encodedType = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setNoteId(this.$noteId);
        // The note type is mapped from $encodedType on each call rather than fixed as video_note
        // like the other VideoNote classes, so the result depends on that helper.
        receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$encodedType));
    }
}
