/*
 * Fills a tracking target for the live_subscribe item with action unsubscribe and entrance type
 * note_source, through a stateless shared instance whose untyped invoke casts to
 * TrackTargetBuilder and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LiveSubscribeTracker extends Lambda implements Function1 {
    /**
     * One instance can be reused, since invoke reads no state.
     */
    public static final LiveSubscribeTracker INSTANCE = new LiveSubscribeTracker();

    public LiveSubscribeTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Non-TrackTargetBuilder arguments throw ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.live_subscribe);
        trackTargetBuilder.setAction(ActionType.unsubscribe);
        trackTargetBuilder.setEntranceType(EntranceType.note_source);
    }
}
