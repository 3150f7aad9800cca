/*
 * Stateless function object that marks a TrackTargetBuilder as the unfollow_api action on a note
 * author. It sets no click tag.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class UnfollowEventBuilder extends Lambda implements Function1 {
    /**
     * No fields, so one shared instance serves every call.
     */
    public static final UnfollowEventBuilder INSTANCE = new UnfollowEventBuilder();
    public UnfollowEventBuilder() {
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
        // The target is the note's author, not the note itself.
        receiver.setTargetType(ItemType.note_author);
        receiver.setAction(ActionType.unfollow_api);
    }
}
