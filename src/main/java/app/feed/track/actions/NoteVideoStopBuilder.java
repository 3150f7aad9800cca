/*
 * Stateless function object that marks a TrackTargetBuilder as a video_stop action on a note
 * video. Like its start and end counterparts, it sets no click tag.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoStopBuilder extends Lambda implements Function1 {
    /**
     * Shared instance, since the builder keeps no state.
     */
    public static final NoteVideoStopBuilder INSTANCE = new NoteVideoStopBuilder();
    public NoteVideoStopBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException unless given a TrackTargetBuilder.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.note_video);
        // video_stop is distinct from video_end, which NoteVideoEndBuilder sets.
        receiver.setAction(ActionType.video_stop);
    }
}
