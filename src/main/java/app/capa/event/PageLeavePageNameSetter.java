/*
 * Sets the state builder's page name to the string form of TagTracker.pageFor applied to the edit
 * flag.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class PageLeavePageNameSetter extends Lambda implements Function1 {

    public final boolean edit;

    public PageLeavePageNameSetter(boolean edit) {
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
        // pageFor is resolved on each call; if it returned null, toString would throw
        // NullPointerException.
        receiver$0.setPageName(TagTracker.INSTANCE.pageFor(this.edit).toString());
    }
}
