package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.StateBuilder;

/**
 * Passes the tracker's page for the edit flag to the builder as a string.
 */
public final class EnumNameWithTagEvent extends Lambda implements Function1 {
    public final boolean isEdit;

    public EnumNameWithTagEvent(boolean isEdit) {
        super(1);
        this.isEdit = isEdit;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((StateBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // toString() throws NullPointerException if getPageForEdit returns null.
        builder.setPageName(TagTracker.getPageForEdit(TagTracker.INSTANCE, this.isEdit).toString());
    }
}
