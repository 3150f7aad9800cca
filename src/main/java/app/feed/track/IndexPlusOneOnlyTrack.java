/*
 * Sets a track event's index to the captured index plus one and sets nothing else.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class IndexPlusOneOnlyTrack extends Lambda implements Function1 {
    public final int val$index;

    public IndexPlusOneOnlyTrack(int i) {
        super(1);
        this.val$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // E.g. a captured 0 is sent as 1; Integer.MAX_VALUE would overflow to Integer.MIN_VALUE.
        trackEventBuilder.setIndex(this.val$index + 1);
    }
}
