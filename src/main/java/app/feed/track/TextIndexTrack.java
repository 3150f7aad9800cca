/*
 * Sets a captured text on a list event builder and converts the captured index into a coupon type
 * through VideoFeedTrackUtils.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ListEventBuilder;

public final class TextIndexTrack extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final int val$index;
    public final String val$text;

    public TextIndexTrack(String str, int i) {
        super(1);
        this.val$text = str;
        this.val$index = i;
    }

    /**
     * The index itself is never sent, only its coupon type; invoke forwards here and returns Unit
     * so the object works as a Kotlin function.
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
