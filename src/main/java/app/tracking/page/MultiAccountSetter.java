/*
 * Writes the fixed refer page id "multi_account" into an ExtraBuilder. trackLiveAnchorAction
 * passes it to configureTiming before RoomIdSetter.
 */
package app.tracking.page;

import tracker.model.ExtraBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiAccountSetter extends Lambda implements Function1 {

    public static final MultiAccountSetter INSTANCE = new MultiAccountSetter();

    public MultiAccountSetter() {
        super(1);
    }

    /**
     * The class holds no state, so the shared INSTANCE always writes the same value. The
     * ExtraBuilder passed in must be non-null.
     */
    public final void invoke(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        extraBuilder.setReferPageId("multi_account");
    }

    @Override
    public Object invoke(Object o) {
        invoke((ExtraBuilder) o);
        return Unit.INSTANCE;
    }
}
