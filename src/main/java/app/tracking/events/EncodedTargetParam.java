/*
 * Applied to a FloatPairBuilder, this function object writes the captured id and a note type
 * derived from the captured target string. The mapping from string to note type is done by
 * NoteTypeHelper's toNoteType, so this class never chooses the type itself.
 */
package app.tracking.events;

import app.feed.note.util.NoteTypeHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.FloatPairBuilder;

public final class EncodedTargetParam extends Lambda implements Function1 {
    public final String $id;
    public final String $target;

    public EncodedTargetParam(String str, String str2) {
        super(1);
        this.$id = str;
        this.$target = str2;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means any argument that is not a FloatPairBuilder fails with
        // ClassCastException.
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setId(this.$id);
        builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$target));
    }
}
