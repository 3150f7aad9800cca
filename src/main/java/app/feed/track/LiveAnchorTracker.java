/*
 * Marks a tracking target as an impression of the live_anchor item; the shared stateless
 * instance's untyped invoke casts to TrackTargetBuilder and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LiveAnchorTracker extends Lambda implements Function1 {
    /**
     * No fields, so a single shared instance suffices.
     */
    public static final LiveAnchorTracker INSTANCE = new LiveAnchorTracker();

    public LiveAnchorTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A wrong argument type fails with ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.live_anchor);
        trackTargetBuilder.setAction(ActionType.impression);
    }
}
