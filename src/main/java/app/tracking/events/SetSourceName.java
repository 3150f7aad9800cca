/*
 * Function value that writes a captured string into a TargetBuilder's user id.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class SetSourceName extends Lambda implements Function1 {
    public final String $sourceName;

    public SetSourceName(String str) {
        super(1);
        this.$sourceName = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The field written is the user id, whatever the captured value names, and a null string
        // is passed on unchecked.
        targetBuilder.setUserId(this.$sourceName);
    }
}
