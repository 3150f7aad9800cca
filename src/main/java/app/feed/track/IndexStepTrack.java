/*
 * Stores an index at construction and, when invoked, sets it plus one on a track event builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class IndexStepTrack extends Lambda implements Function1 {
    public final int val$index;

    public IndexStepTrack(int i) {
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
        // E.g. a captured 0 is sent as 1; no range check is made, so negatives pass through
        // shifted.
        trackEventBuilder.setIndex(this.val$index + 1);
    }
}
