/*
 * Kotlin one-argument function object that records a carousel impression (id, position, model
 * type, link) for each banner event it receives. The category page subscribes its INSTANCE to the
 * carousel binder's page-selection stream, so one impression is logged per selected page.
 */
package app.store.feed.home;

import app.modules.matrix.common.track.StripIntellectTracker;
import matrix.index.store.model.StoreBannersTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackBannerClick extends Lambda<Unit> implements Function1<StoreBannersTrack, Unit> {
    public static final TrackBannerClick INSTANCE = new TrackBannerClick();

    public TrackBannerClick() {
        super(1);
    }

    public final void track(StoreBannersTrack banner) {
        StripIntellectTracker.INSTANCE.trackCarouselImpression(banner.getId(), banner.getPos(), banner.getModelType(), banner.getLink());
    }

    @Override
    public Unit invoke(StoreBannersTrack banner) {
        this.track(banner);
        return Unit.INSTANCE;
    }
}
