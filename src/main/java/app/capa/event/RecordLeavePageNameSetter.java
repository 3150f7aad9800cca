/*
 * Names the state builder's page from the edit flag via TagTracker.pageFor, converted to a string.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class RecordLeavePageNameSetter extends Lambda implements Function1 {

    /**
     * Fixed at construction and the only input to pageFor; the lookup itself happens at invoke
     * time.
     */
    public final boolean edit;

    public RecordLeavePageNameSetter(boolean edit) {
        super(1);
        this.edit = edit;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((StateBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        receiver$0.setPageName(TagTracker.INSTANCE.pageFor(this.edit).toString());
    }
}
