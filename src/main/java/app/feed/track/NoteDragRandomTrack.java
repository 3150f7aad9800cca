package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Drag-and-drop on the note video in the random area: the same as NoteVideoDragTrack, plus a click
 * tag.
 */
public final class NoteDragRandomTrack extends Lambda implements Function1 {
    public static final NoteDragRandomTrack INSTANCE = new NoteDragRandomTrack();

    public NoteDragRandomTrack() {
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
        $receiver.setAction(ActionType.target_drag_drop);
        // This click tag is the only difference from NoteVideoDragTrack.
        $receiver.setClickTag(ClickTag.drag_random_area);
    }
}
