/*
 * Describes an impression of a toast shown on feedback, setting item type toast, action impression
 * and entrance type feedback_toast on a tracking target builder; the untyped invoke casts and
 * delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ToastTracker extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final ToastTracker INSTANCE = new ToastTracker();

    public ToastTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit.INSTANCE once the typed overload has run.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.toast);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.feedback_toast);
    }
}
