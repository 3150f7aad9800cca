/*
 * Function object that sets a TargetBuilder's user id to the string captured at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class TargetUserIdSetter extends Lambda implements Function1 {
    public final String $userId;

    public TargetUserIdSetter(String str) {
        super(1);
        // Stored once and final, so every call on this object writes the same id.
        this.$userId = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Casts to TargetBuilder; any other object throws ClassCastException before the user id is
        // set.
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Passes $userId as captured. Only the receiver is null-checked, not the string.
        receiver.setUserId(this.$userId);
    }
}
