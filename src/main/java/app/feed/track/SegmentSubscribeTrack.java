/*
 * Fills a ListEventBuilder with the captured name and a coupon type derived from the captured
 * index.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ListEventBuilder;

public final class SegmentSubscribeTrack extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final String $name;
    public final int $index;

    public SegmentSubscribeTrack(String str, int i) {
        super(1);
        this.$name = str;
        this.$index = i;
    }

    public final void configure(ListEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setName(this.$name);
        // The index goes to VideoFeedTrackUtils.toCouponType unchanged. There is no one-based
        // shift here, unlike in the segment index and segment string tracks.
        $receiver.setCouponType(VideoFeedTrackUtils.companion.toCouponType(this.$index));
    }

    @Override
    public Unit invoke(ListEventBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
