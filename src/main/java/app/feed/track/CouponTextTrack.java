/*
 * Captures a text and an index and writes both into a list event builder. The index is not stored
 * as a number; VideoFeedTrackUtils turns it into a coupon type first.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ListEventBuilder;

public final class CouponTextTrack extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final int val$index;
    public final String val$text;

    public CouponTextTrack(String str, int i) {
        super(1);
        this.val$text = str;
        this.val$index = i;
    }

    /**
     * Holds the work; invoke only forwards here and returns Unit, so the object can act as a
     * Kotlin one-argument function.
     */
    public final void apply(ListEventBuilder listEventBuilder) {
        Intrinsics.checkParameterIsNotNull(listEventBuilder, "$receiver");
        listEventBuilder.setText(this.val$text);
        listEventBuilder.setCouponType(VideoFeedTrackUtils.companion.toCouponType(this.val$index));
    }

    @Override
    public Unit invoke(ListEventBuilder listEventBuilder) {
        apply(listEventBuilder);
        return Unit.INSTANCE;
    }
}
