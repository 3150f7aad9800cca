/*
 * Function value that fills a FloatPairBuilder's note id and note type from two captured strings.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NameAndEncodedValue extends Lambda implements Function1 {
    public final String $op2Name;
    public final String $noteId;

    public NameAndEncodedValue(String str, String str2) {
        super(1);
        this.$op2Name = str;
        this.$noteId = str2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // The id written here is the first constructor argument, $op2Name.
        floatPairBuilder.setNoteId(this.$op2Name);
        // The type comes from the second argument, $noteId, mapped through
        // NoteTypeHelper.toNoteType, and whatever that helper returns is stored.
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$noteId));
    }
}
