package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

/**
 * Puts index + 1 on an event, the same output as PageIndexTrack.
 */
public final class PageIndexOnlyTrack extends Lambda implements Function1 {
    public final int index;

    public PageIndexOnlyTrack(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Index 0 becomes 1, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        $receiver.setIndex(this.index + 1);
    }
}
