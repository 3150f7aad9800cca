package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.TrackEvent;

public final class StringOnlyTrack2 extends Lambda<Unit> implements Function1<TrackEvent.Builder, Unit> {
    public final String $tag;

    public StringOnlyTrack2(String str) {
        super(1);
        this.$tag = str;
    }

    @Override
    public final Unit invoke(TrackEvent.Builder trackEventBuilder) {
        // Sets only the tag. Unlike SegmentTrack, it applies no null fallback and no subtype.
        trackEventBuilder.setTag(this.$tag);
        return Unit.INSTANCE;
    }
}
