/*
 * Marks a tracking target as an impression of the ff_guide item, through a stateless shared
 * instance whose untyped invoke casts to TrackTargetBuilder and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class FfGuideTracker extends Lambda implements Function1 {
    public static final FfGuideTracker INSTANCE = new FfGuideTracker();

    public FfGuideTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a TrackTargetBuilder fails here with ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.ff_guide);
        trackTargetBuilder.setAction(ActionType.impression);
    }
}
