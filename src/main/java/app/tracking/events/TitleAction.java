package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import data.tracker.proto.model.ActionBuilder;

/**
 * Writes the given title as the ActionBuilder name. It carries the name argument of
 * trackNameEvent.
 */
public final class TitleAction extends Lambda<Unit> implements Function1<ActionBuilder, Unit> {
    public final String title;

    public TitleAction(String str) {
        super(1);
        this.title = str;
    }

    public final void applyTitle(ActionBuilder actionBuilder) {
        Intrinsics.b(actionBuilder, "$receiver");
        actionBuilder.setName(this.title);
    }

    @Override
    public Unit invoke(ActionBuilder actionBuilder) {
        applyTitle(actionBuilder);
        return Unit.INSTANCE;
    }
}
