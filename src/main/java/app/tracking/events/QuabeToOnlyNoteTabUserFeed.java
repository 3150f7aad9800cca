/*
 * Writes CapaTag.trend_feed as the page of a TrackPageBuilder; nothing is captured, so a single
 * static INSTANCE is provided.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyNoteTabUserFeed extends Lambda implements Function1 {
    public static final QuabeToOnlyNoteTabUserFeed INSTANCE = new QuabeToOnlyNoteTabUserFeed();

    public QuabeToOnlyNoteTabUserFeed() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-TrackPageBuilder argument fails this cast with ClassCastException; null passes and
        // is rejected in the typed overload.
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}
