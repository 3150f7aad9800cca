/*
 * Marks a tracking target with the note_nns item and the target_unfold action, through a stateless
 * shared instance whose untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteNnsTracker extends Lambda implements Function1 {
    /**
     * No state, so one instance serves every call.
     */
    public static final NoteNnsTracker INSTANCE = new NoteNnsTracker();

    public NoteNnsTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-TrackTargetBuilder argument fails with ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_nns);
        trackTargetBuilder.setAction(ActionType.target_unfold);
    }
}
