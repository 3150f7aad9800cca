/*
 * Sets a state builder's page name to TagTracker.pageFor(edit) rendered with toString.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class TagClickPageNameSetter extends Lambda implements Function1 {

    public final boolean edit;

    public TagClickPageNameSetter(boolean edit) {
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
        // Only the page name is set; unlike CapaPageBinder, no extra info is attached and the name
        // is not a literal chosen here.
        receiver$0.setPageName(TagTracker.INSTANCE.pageFor(this.edit).toString());
    }
}
