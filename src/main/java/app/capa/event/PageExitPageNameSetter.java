/*
 * Names the page on a StateBuilder using TagTracker.pageFor with the captured edit flag.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.StateBuilder;

public final class PageExitPageNameSetter extends Lambda implements Function1 {
    public final boolean isEdit;

    public PageExitPageNameSetter(boolean isEdit) {
        super(1);
        this.isEdit = isEdit;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((StateBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The page object is looked up again on each call, and only its toString text reaches the
        // builder, so pageFor must return a non-null value.
        builder.setPageName(TagTracker.INSTANCE.pageFor(this.isEdit).toString());
    }
}
