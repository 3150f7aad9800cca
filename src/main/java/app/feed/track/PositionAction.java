package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Writes a one-based position into a track event.
 */
public final class PositionAction extends Lambda implements Function1 {
    public final int position;

    public PositionAction(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // The stored index is zero-based, so position 0 is reported as 1; Integer.MAX_VALUE would
        // wrap negative.
        $receiver.setPosition(PositionAction.this.position + 1);
    }
}
