package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Sets only the unfold action, with no item or entrance type, unlike VideoStickerTrack.
 */
public final class UnfoldTrack extends Lambda implements Function1 {
    public static final UnfoldTrack INSTANCE = new UnfoldTrack();

    public UnfoldTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackTargetBuilder throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setAction(ActionType.target_unfold);
    }
}
