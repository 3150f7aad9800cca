package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

/**
 * Sets the page name to the string form of pageFor($isEdit): the edit page when true and the
 * compose page otherwise.
 */
public final class TagNoteTypeLambda extends Lambda implements Function1 {
    public final boolean $isEdit;

    public TagNoteTypeLambda(boolean z) {
        super(1);
        this.$isEdit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.b(stateBuilder, "$receiver");
        stateBuilder.setPageName(TagTracker.INSTANCE.pageFor(this.$isEdit).toString());
    }

    /**
     * Generic Function1 entry point. The cast fails for anything other than a StateBuilder, and it
     * always returns Unit.
     */
    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((StateBuilder)p1));
        return Unit.INSTANCE;
    }
}
