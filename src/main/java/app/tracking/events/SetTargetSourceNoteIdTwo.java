/*
 * Function value that sets a TargetBuilder's user id from a captured source note id.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class SetTargetSourceNoteIdTwo extends Lambda implements Function1 {
    public final String $sourceNoteId;

    public SetTargetSourceNoteIdTwo(String str) {
        super(1);
        this.$sourceNoteId = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails for a non-TargetBuilder argument; null passes it and is then rejected by
        // the check in the typed invoke.
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        targetBuilder.setUserId(this.$sourceNoteId);
    }
}
