/*
 * Describes an impression of the video_end_follow_guide item and adds an entrance type derived
 * from an integer captured at construction. Because each instance carries its own value, no shared
 * instance is declared; the untyped invoke casts its argument and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class FollowGuideTracker extends Lambda implements Function1 {
    /**
     * Immutable after construction, so the same entrance type is set on every call.
     */
    public final int type;

    public FollowGuideTracker(int type) {
        super(1);
        this.type = type;
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit.INSTANCE because Function1 callers expect a value back.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.video_end_follow_guide);
        trackTargetBuilder.setAction(ActionType.impression);
        // The type is handed to TrackTargetValues.entranceTypeOf unchanged, without range
        // checks.
        trackTargetBuilder.setEntranceType(TrackTargetValues.entranceTypeOf(this.type));
    }
}
