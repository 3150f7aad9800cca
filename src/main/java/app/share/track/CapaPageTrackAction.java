/*
 * Stateless one-argument callback, kept as one shared instance, that sets a track page builder's
 * page to the compose page; CoverShareTracker passes it to each event tracker's data
 * configuration.
 */
package app.share.track;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class CapaPageTrackAction extends Lambda implements Function1 {

    public static final CapaPageTrackAction INSTANCE;

    /**
     * The untyped entry point casts its argument, so anything other than a TrackPageBuilder throws
     * ClassCastException; it returns Unit because the callback produces no value.
     */
    public Object invoke(Object arg) {
        this.invoke((TrackPageBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackPageBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.capa_compose_page);
    }

    public CapaPageTrackAction() {
        // Declares an arity of one, matching the single builder argument.
        super(1);
    }

    static {
        CapaPageTrackAction instance = new CapaPageTrackAction();
        INSTANCE = instance;
    }
}
