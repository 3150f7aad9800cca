/*
 * Kotlin one-argument function object that reports each live item exposure event to
 * StripIntellectTracker as a live banner impression. The category page subscribes its shared
 * INSTANCE to the live binder's exposure stream.
 */
package app.store.feed.home;

import app.modules.matrix.common.tracking.StoreLiveTrack;
import app.modules.matrix.common.track.StripIntellectTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemExposureTracker extends Lambda<Unit> implements Function1<StoreLiveTrack, Unit> {
    public static final ItemExposureTracker INSTANCE = new ItemExposureTracker();

    public ItemExposureTracker() {
        // Arity 1 matches Function1.
        super(1);
    }

    public final void track(StoreLiveTrack it) {
        StripIntellectTracker tracker = StripIntellectTracker.INSTANCE;
        tracker.trackLiveBannerImpression(it);
    }

    @Override
    public Unit invoke(StoreLiveTrack it) {
        this.track(it);
        return Unit.INSTANCE;
    }
}
