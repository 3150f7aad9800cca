/*
 * Names the page on a StateBuilder by calling TagTracker.INSTANCE.pageFor with the captured edit
 * flag and taking toString of the result.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.StateBuilder;

public final class RecordEnterPageNameSetter extends Lambda implements Function1 {
    public final boolean edit;

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }

    public RecordEnterPageNameSetter(boolean z) {
        super(1);
        this.edit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        // pageFor is consulted on every call. Only the boolean is stored in this lambda.
        stateBuilder.setPageName(TagTracker.INSTANCE.pageFor(this.edit).toString());
    }
}
