package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.StateBuilder;

/**
 * Passes only the page name; unlike the other page-mode events, it adds no extra info.
 */
public final class PageModeBranchEvent extends Lambda implements Function1 {
    public final boolean isEdit;

    public PageModeBranchEvent(boolean isEdit) {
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
        // true gives "capa_edit_page", false gives "capa_compose_page".
        if (this.isEdit) {
            builder.setPageName("capa_edit_page");
        } else {
            builder.setPageName("capa_compose_page");
        }
    }
}
