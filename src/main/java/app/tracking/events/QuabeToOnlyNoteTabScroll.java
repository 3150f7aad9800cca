/*
 * Callers pass INSTANCE as a Function1; its untyped invoke casts the receiver and hands it to the
 * typed invoke, which null-checks it and writes only the page tag.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless page setter, shared through INSTANCE. It only marks the page as CapaTag.trend_feed.
 */
public final class QuabeToOnlyNoteTabScroll extends Lambda implements Function1 {
    public static final QuabeToOnlyNoteTabScroll INSTANCE = new QuabeToOnlyNoteTabScroll();

    public QuabeToOnlyNoteTabScroll() {
        // Arity 1 matches the single receiver argument.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-TrackPageBuilder argument throws ClassCastException; Unit.INSTANCE satisfies
        // Function1's result.
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
    }
}
