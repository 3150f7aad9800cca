/*
 * Stateless Function1 that marks a TrackTargetBuilder as an impression of a note_music item.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteMusicImpressionAction extends Lambda implements Function1 {
    /**
     * Singleton instance; reusable because the class holds no state.
     */
    public static final NoteMusicImpressionAction INSTANCE = new NoteMusicImpressionAction();

    public NoteMusicImpressionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Same item type as NoteMusicClickAction, with impression instead of click as the action.
        trackTargetBuilder.setItemType(ItemType.note_music);
        trackTargetBuilder.setAction(ActionType.impression);
    }
}
