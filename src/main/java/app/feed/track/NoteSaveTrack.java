package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Records the save-success action on the note video. It holds no state and is shared through
 * INSTANCE.
 */
public final class NoteSaveTrack extends Lambda implements Function1 {
    public static final NoteSaveTrack INSTANCE = new NoteSaveTrack();

    public NoteSaveTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument of any other type throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_video);
        $receiver.setAction(ActionType.target_save_success);
    }
}
