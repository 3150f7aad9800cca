package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

/**
 * Puts a one-based position on an event, taken from a zero-based index.
 */
public final class PageIndexTrack extends Lambda implements Function1 {
    public final int index;

    public PageIndexTrack(int index) {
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
        // Index 0 is sent as 1 and index 4 as 5; Integer.MAX_VALUE would wrap to
        // Integer.MIN_VALUE.
        $receiver.setIndex(this.index + 1);
    }
}
