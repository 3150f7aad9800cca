/*
 * Marks a TrackTargetBuilder as an impression of portfolio_target. trackPortfolioImpression passes
 * the shared stateless INSTANCE to EventTracker.configureEvent.
 */
package app.profile.tracking;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortfolioImpressionEvent extends Lambda implements Function1 {
    public static final PortfolioImpressionEvent INSTANCE = new PortfolioImpressionEvent();

    public PortfolioImpressionEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setTargetType(ItemType.portfolio_target);
        // The same target type as PortfolioClickEvent, with the impression action in place of
        // click.
        $receiver.setAction(ActionType.impression);
    }
}
