/*
 * Stateless Function1 that records a click on a note_music item in a TrackTargetBuilder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteMusicClickAction extends Lambda implements Function1 {
    /**
     * Shared instance; the class has no fields, so one object serves every call.
     */
    public static final NoteMusicClickAction INSTANCE = new NoteMusicClickAction();

    public NoteMusicClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_music);
        // Only item type and action are written; entrance type and click tag keep whatever the
        // builder held.
        trackTargetBuilder.setAction(ActionType.click);
    }
}
