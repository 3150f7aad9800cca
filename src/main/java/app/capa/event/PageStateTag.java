package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.StateBuilder;

public final class PageStateTag extends Lambda implements Function1 {
    public final boolean isEdit;

    public PageStateTag(boolean z) {
        super(1);
        this.isEdit = z;
    }

    public final void invoke(StateBuilder stateBuilder) {
        Intrinsics.b(stateBuilder, "$receiver");
        // The page is looked up from TagTracker on every call. A null result would throw
        // NullPointerException at toString.
        stateBuilder.setPageName(TagTracker.getPageForEdit(TagTracker.INSTANCE, this.isEdit).toString());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((StateBuilder) obj);
        return Unit.INSTANCE;
    }
}
