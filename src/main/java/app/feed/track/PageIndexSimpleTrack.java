package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

/**
 * Gives the same output as PageIndexTrack: index + 1 on an event.
 */
public final class PageIndexSimpleTrack extends Lambda implements Function1 {
    public final int index;

    public PageIndexSimpleTrack(int index) {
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
        // Index 0 becomes 1.
        $receiver.setIndex(this.index + 1);
    }
}
