/*
 * Function value that copies a captured note id into a TargetBuilder's user id slot.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class SetTargetNoteId extends Lambda implements Function1 {
    public final String $noteId;

    public SetTargetNoteId(String str) {
        super(1);
        this.$noteId = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // Same single write as SetSourceName; only the builder is checked for null.
        targetBuilder.setUserId(this.$noteId);
    }
}
