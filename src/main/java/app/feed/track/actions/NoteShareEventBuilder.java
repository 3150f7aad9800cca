/*
 * Stateless function object that sets a TrackTargetBuilder to a share attempt on a note, tagged
 * with the share_feed_note_bottom click tag.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteShareEventBuilder extends Lambda implements Function1 {
    /**
     * One shared instance serves every event since nothing is stored.
     */
    public static final NoteShareEventBuilder INSTANCE = new NoteShareEventBuilder();
    public NoteShareEventBuilder() {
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
        receiver.setTargetType(ItemType.note);
        // The action is share_attempt, recorded whether or not any share then completes.
        receiver.setAction(ActionType.share_attempt);
        receiver.setClickTag(ClickTag.share_feed_note_bottom);
    }
}
