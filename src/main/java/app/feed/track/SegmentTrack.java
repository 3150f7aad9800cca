/*
 * Tags an event builder with a captured segment id and the fixed subtype "segment".
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SegmentTrack extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final String $segmentId;

    public SegmentTrack(String str) {
        super(1);
        this.$segmentId = str;
    }

    @Override
    public final Unit invoke(TrackEventBuilder trackEventBuilder) {
        String str = this.$segmentId;
        // A null segment id is sent as an empty tag, so setTag never receives null from here.
        if (str == null) {
            str = "";
        }
        trackEventBuilder.setTag(str);
        trackEventBuilder.setSubtype("segment");
        return Unit.INSTANCE;
    }
}
