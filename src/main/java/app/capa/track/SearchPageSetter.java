/*
 * Data setter that, when invoked on a TrackPageBuilder, sets the page to capa_tag_search_page and
 * the index to the int captured at construction.
 */
package app.capa.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class SearchPageSetter extends Lambda implements Function1 {
    /**
     * trackSearchPageEnd passes its stay time here, so that value is what setIndex receives.
     */
    public final int $index;

    public SearchPageSetter(int index) {
        super(1);
        this.$index = index;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_search_page);
        trackPageBuilder.setIndex(this.$index);
    }
}
