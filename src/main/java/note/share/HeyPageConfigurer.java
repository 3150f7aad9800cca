/*
 * A Kotlin function object that sets a tracking page builder's page to
 * CapaTag.hey_checkin_share_page. HeyShareHandler passes its single INSTANCE to
 * EventTracker.configureData.
 */
package note.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class HeyPageConfigurer extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
    public static final HeyPageConfigurer INSTANCE = new HeyPageConfigurer();

    public final void configure(TrackPageBuilder builder) {
        builder.setPage(CapaTag.hey_checkin_share_page);
    }

    @Override
    public Unit invoke(TrackPageBuilder builder) {
        this.configure(builder);
        return Unit.INSTANCE;
    }

    public HeyPageConfigurer() {
        // The arity of 1 matches the single TrackPageBuilder argument of invoke.
        super(1);
    }
}
