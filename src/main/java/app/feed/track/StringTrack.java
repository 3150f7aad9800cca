/*
 * Sets a TrackEventBuilder's tag to the string captured at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class StringTrack extends Lambda implements Function1 {
    public final String $text;

    public StringTrack(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // There is no null check here, unlike in NullableStringTrack and SegmentStringTrack, so
        // null text reaches setTag as null.
        $receiver.setTag(this.$text);
    }
}
