/*
 * A Function1 that stamps a ListEventBuilder with a captured source string and a coupon type
 * derived from a captured int through VideoFeedTrackUtils.
 */
package app.feed.track;

import tracker.model.ListEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceTrackBuilder extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final String source;
    /**
     * Passed unchanged to toCouponType on every call; the mapping lives there.
     */
    public final int type;

    public SourceTrackBuilder(String str, int i) {
        super(1);
        this.source = str;
        this.type = i;
    }

    /**
     * Shared by invoke; it sets the source first, then the coupon type.
     */
    public final void buildTrack(ListEventBuilder listEventBuilder) {
        Intrinsics.checkParameterIsNotNull(listEventBuilder, "$receiver");
        // The source is passed through as given, with no null check.
        listEventBuilder.setSource(this.source);
        listEventBuilder.setCouponType(VideoFeedTrackUtils.companion.toCouponType(this.type));
    }

    @Override
    public Unit invoke(ListEventBuilder listEventBuilder) {
        buildTrack(listEventBuilder);
        return Unit.INSTANCE;
    }
}
