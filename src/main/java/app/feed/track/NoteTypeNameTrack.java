/*
 * Converts a captured type string through NoteTypeHelper into a note type name and sets it on a
 * float pair builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteTypeNameTrack extends Lambda implements Function1 {
    public final String val$type;

    public NoteTypeNameTrack(String str) {
        super(1);
        this.val$type = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // The raw string is never written; only the converted name reaches the builder, so
        // toNoteTypeName decides what an unrecognised string becomes.
        floatPairBuilder.setNoteTypeName(NoteTypeHelper.INSTANCE.toNoteTypeName(this.val$type));
    }
}
