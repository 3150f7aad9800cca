package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoStartSetter extends Lambda implements Function1 {
    /**
     * This setter is stateless, so the single shared instance can be applied repeatedly.
     */
    public static final NoteVideoStartSetter INSTANCE = new NoteVideoStartSetter();

    public NoteVideoStartSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a note_video item, a video_start action, and the single-user
        // recommendation entrance. Callers cannot change them.
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setAction(ActionType.video_start);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}
