package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ListEvent;

public final class TextAndIndexTrack extends Lambda<Unit> implements Function1<ListEvent.Builder, Unit> {
    public final int $index;
    public final String $text;

    /**
     * Arguments are text then index, the reverse of IndexAndTextTrack.
     */
    public TextAndIndexTrack(String str, int i) {
        super(1);
        this.$text = str;
        this.$index = i;
    }

    @Override
    public final Unit invoke(ListEvent.Builder listEventBuilder) {
        listEventBuilder.setTag(this.$text);
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
        // The index is not shifted by one here. It goes through toCouponType as captured, and the
        // result becomes the value.
        listEventBuilder.setValue(companion.toCouponType(companion, this.$index));
        return Unit.INSTANCE;
    }
}
