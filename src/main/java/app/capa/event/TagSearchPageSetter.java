/*
 * Sets a TrackPageBuilder's page to capa_tag_search_page. It carries no state, so the single
 * INSTANCE is reused.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class TagSearchPageSetter extends Lambda implements Function1 {
    public static final TagSearchPageSetter INSTANCE = new TagSearchPageSetter();

    /**
     * Casts the argument to TrackPageBuilder, so any other type throws ClassCastException. It
     * always returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public TagSearchPageSetter() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_search_page);
    }
}
