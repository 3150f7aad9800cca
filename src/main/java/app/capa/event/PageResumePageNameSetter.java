/*
 * Sets the page name of a StateBuilder to the string form of what TagTracker.pageFor returns for
 * the captured edit flag.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class PageResumePageNameSetter extends Lambda implements Function1 {
    public final boolean isEdit;

    public PageResumePageNameSetter(boolean z) {
        super(1);
        this.isEdit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.checkParameterIsNotNull(stateBuilder, "$receiver");
        // Unlike EditOrComposePageTag, no extra info is attached, and the name comes from toString
        // of pageFor's result.
        stateBuilder.setPageName(TagTracker.INSTANCE.pageFor(this.isEdit).toString());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }
}
