package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Follows the same one-based position rule as PositionAction.
 */
public final class PositionIndexAction extends Lambda implements Function1 {
    public final int position;

    public PositionIndexAction(int position) {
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
        // Index 4 is reported as 5; other event fields are left as the builder holds them.
        $receiver.setPosition(PositionIndexAction.this.position + 1);
    }
}
