/*
 * Stateless function object that marks a TrackTargetBuilder as a video_start action on a note
 * video. No click tag is set.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoStartBuilder extends Lambda implements Function1 {
    /**
     * No fields, so this one instance can be shared.
     */
    public static final NoteVideoStartBuilder INSTANCE = new NoteVideoStartBuilder();
    public NoteVideoStartBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A wrong argument type fails with ClassCastException.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.note_video);
        // Its end and stop counterparts differ only in this action value.
        receiver.setAction(ActionType.video_start);
    }
}
