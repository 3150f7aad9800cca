/*
 * Marks a TrackTargetBuilder as an impression of portfolio_edit_target. trackTabImpression passes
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

public final class PortfolioEditImpression extends Lambda implements Function1 {
    public static final PortfolioEditImpression INSTANCE = new PortfolioEditImpression();

    public PortfolioEditImpression() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setTargetType(ItemType.portfolio_edit_target);
        // Pairs the edit target with ActionType.impression, mirroring PortfolioEditClick.
        $receiver.setAction(ActionType.impression);
    }
}
