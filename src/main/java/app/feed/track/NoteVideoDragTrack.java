package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Target for a drag-and-drop on the note video. It is stateless, so one INSTANCE is shared.
 */
public final class NoteVideoDragTrack extends Lambda implements Function1 {
    public static final NoteVideoDragTrack INSTANCE = new NoteVideoDragTrack();

    public NoteVideoDragTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_video);
        // Unlike NoteDragRandomTrack, this sets no click tag.
        $receiver.setAction(ActionType.target_drag_drop);
    }
}
