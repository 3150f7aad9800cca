/*
 * Writes the page tag tag_huati_page and the caller's page id into a TrackPageBuilder.
 * buildRequest attaches it through configureData, so every request from PageEventLogger carries
 * it.
 */
package app.tracking.page;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageIdSetter extends Lambda implements Function1 {

    public final String pageId;

    public PageIdSetter(String str) {
        super(1);
        this.pageId = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // The page tag is fixed, and only the page id changes from call to call.
        trackPageBuilder.setPage(CapaTag.tag_huati_page);
        trackPageBuilder.setPageId(pageId);
    }
}
