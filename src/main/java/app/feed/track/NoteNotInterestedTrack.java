package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Records an attempt to mark a note as not interested. It holds no state, so INSTANCE is shared.
 */
public final class NoteNotInterestedTrack extends Lambda implements Function1 {
    public static final NoteNotInterestedTrack INSTANCE = new NoteNotInterestedTrack();

    public NoteNotInterestedTrack() {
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
        $receiver.setItemType(ItemType.note);
        $receiver.setAction(ActionType.feedback_not_interested_attempt);
    }
}
