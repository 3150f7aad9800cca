/*
 * Stateless lambda that sets a TrackPageBuilder's page to capa_tag_search_page. The shared
 * INSTANCE serves every call.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class TagSearchPageHolder extends Lambda implements Function1 {
    public static final TagSearchPageHolder INSTANCE = new TagSearchPageHolder();

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public TagSearchPageHolder() {
        super(1);
    }

    /**
     * The receiver must not be null. TagSearchPageSetter writes the same page value.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_search_page);
    }
}
