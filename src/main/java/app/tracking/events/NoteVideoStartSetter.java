package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.ActionType;
import app.tracking.data.model.EntranceType;
import app.tracking.data.model.ItemType;
import app.tracking.data.model.TrackTarget;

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
        invoke((TrackTarget.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTarget.Builder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The values are fixed: a note_video item, a video_start action, and the single-user
        // recommendation entrance. Callers cannot change them.
        trackTargetBuilder.item(ItemType.note_video);
        trackTargetBuilder.action(ActionType.video_start);
        trackTargetBuilder.entrance(EntranceType.note_in_single_user_rec);
    }
}
