/*
 * Stateless function value that marks a TrackTargetBuilder as an impression of the
 * trend_feed_guide item, with no entrance type set.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class QuabeToGuideImpression extends Lambda implements Function1 {
    /**
     * One shared instance; the class captures nothing.
     */
    public static final QuabeToGuideImpression INSTANCE = new QuabeToGuideImpression();

    public QuabeToGuideImpression() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item type is set before the action, and both come from fixed enum constants, so every
        // call writes the same pair.
        trackTargetBuilder.setItemType(ItemType.trend_feed_guide);
        trackTargetBuilder.setAction(ActionType.impression);
    }
}
