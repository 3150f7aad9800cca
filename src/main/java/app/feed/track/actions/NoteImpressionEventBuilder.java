/*
 * Stateless function object that records a note impression on a TrackTargetBuilder with the
 * single_column click tag. It sets the same tag as GalleryPageClickBuilder but a different target
 * and action.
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

public final class NoteImpressionEventBuilder extends Lambda implements Function1 {
    /**
     * Holds no state, so this one instance is shared by every caller.
     */
    public static final NoteImpressionEventBuilder INSTANCE = new NoteImpressionEventBuilder();
    public NoteImpressionEventBuilder() {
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
        receiver.setAction(ActionType.impression);
        // Although the action is an impression, a click tag is still set.
        receiver.setClickTag(ClickTag.single_column);
    }
}
