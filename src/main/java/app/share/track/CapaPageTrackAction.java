package app.share.track;

import org.jetbrains.annotations.NotNull;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless page step that sets the compose page type without a page id. CoverShareTracker uses
 * the shared INSTANCE for every event.
 */
public final class CapaPageTrackAction extends Lambda implements Function1 {

    public static final CapaPageTrackAction INSTANCE;

    public Object invoke(Object arg) {
        this.invoke((TrackPageBuilder) arg);
        return Unit.a;
    }

    public final void invoke(@NotNull TrackPageBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setPage(CapaTag.capa_compose_page);
    }

    public CapaPageTrackAction() {
        super(1);
    }

    static {
        CapaPageTrackAction instance = new CapaPageTrackAction();
        INSTANCE = instance;
    }
}
