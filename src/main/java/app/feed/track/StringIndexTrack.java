/*
 * Sets the text of a ListEventBuilder and a coupon type derived from an index, both captured at
 * construction; invoke delegates to configure.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ListEventBuilder;

public final class StringIndexTrack extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final int index;
    public final String value;

    /**
     * Parameters come as (value, index), the reverse of the field order.
     */
    public StringIndexTrack(String value, int index) {
        super(1);
        this.value = value;
        this.index = index;
    }

    public final void configure(ListEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setText(this.value);
        // The raw index, not index plus one, goes to toCouponType.
        $receiver.setCouponType(VideoFeedTrackUtils.companion.toCouponType(this.index));
    }

    @Override
    public Unit invoke(ListEventBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
