/*
 * Function object whose captured $trendType string is written into a TargetBuilder through
 * setUserId.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class StringOnlyE3 extends Lambda implements Function1 {
    public final String $trendType;

    public StringOnlyE3(String str) {
        super(1);
        this.$trendType = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A wrong argument type throws ClassCastException here, before the null check runs.
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setUserId(this.$trendType);
    }
}
