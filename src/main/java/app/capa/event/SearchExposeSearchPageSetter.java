/*
 * Kotlin one-argument function object whose untyped invoke casts its argument and hands it to the
 * typed invoke, which does the page write.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Shared stateless INSTANCE that sets the page to capa_tag_search_page and touches no other
 * builder field.
 */
public final class SearchExposeSearchPageSetter extends Lambda implements Function1 {
    public static final SearchExposeSearchPageSetter INSTANCE = new SearchExposeSearchPageSetter();

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a TrackPageBuilder throws ClassCastException here.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public SearchExposeSearchPageSetter() {
        // Passes the arity of one that Function1 expects.
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // A null builder fails here, before the page is written.
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_search_page);
    }
}
