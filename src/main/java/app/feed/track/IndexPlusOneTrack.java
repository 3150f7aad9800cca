/*
 * Writes the captured index, shifted up by one, as the index of a track event builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class IndexPlusOneTrack extends Lambda implements Function1 {
    public final int val$index;

    public IndexPlusOneTrack(int i) {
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
        // E.g. a captured 4 becomes 5; the int addition wraps at Integer.MAX_VALUE.
        trackEventBuilder.setIndex(this.val$index + 1);
    }
}
