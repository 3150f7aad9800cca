/*
 * Tags a TrackEventBuilder with segment text, the fixed subtype "segment" and a one-based
 * position.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SegmentStringTrack extends Lambda implements Function1 {
    public final int $index;
    public final String $text;

    public SegmentStringTrack(String str, int i) {
        super(1);
        this.$text = str;
        this.$index = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        String str = this.$text;
        // Null text is written as the empty string, so setTag never receives null.
        if (str == null) {
            str = "";
        }
        $receiver.setTag(str);
        $receiver.setSubtype("segment");
        // The position is shifted to one-based, so index 2 is reported as 3.
        $receiver.setPosition(this.$index + 1);
    }
}
