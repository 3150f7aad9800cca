/*
 * Fills a list event builder with a captured text and a coupon type derived from a captured index
 * via VideoFeedTrackUtils.toCouponType.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ListEventBuilder;

public final class TextAndIndexTrack extends Lambda<Unit> implements Function1<ListEventBuilder, Unit> {
    public final int $index;
    public final String $text;

    /**
     * Takes the text first and the index second, the reverse of IndexAndTextTrack.
     */
    public TextAndIndexTrack(String str, int i) {
        super(1);
        this.$text = str;
        this.$index = i;
    }

    @Override
    public final Unit invoke(ListEventBuilder listEventBuilder) {
        listEventBuilder.setText(this.$text);
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
        // The raw index goes to toCouponType with no plus-one shift.
        listEventBuilder.setCouponType(companion.toCouponType(this.$index));
        return Unit.INSTANCE;
    }
}
