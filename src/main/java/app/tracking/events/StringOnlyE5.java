/*
 * Function object that passes its captured $trendType string to a TargetBuilder's setUserId on
 * each call.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class StringOnlyE5 extends Lambda implements Function1 {
    public final String $trendType;

    public StringOnlyE5(String str) {
        super(1);
        this.$trendType = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Reached only after the receiver null check; the string itself is passed on as captured.
        receiver.setUserId(this.$trendType);
    }
}
