/*
 * Marks a TrackTargetBuilder as a click on portfolio_target. The function holds no state, so
 * trackPortfolioClick reuses the shared INSTANCE in EventTracker.configureEvent.
 */
package app.profile.tracking;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PortfolioClickEvent extends Lambda implements Function1 {
    public static final PortfolioClickEvent INSTANCE = new PortfolioClickEvent();

    public PortfolioClickEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The target type and the action are set together; the impression variant differs only in
        // writing ActionType.impression.
        receiver.setTargetType(ItemType.portfolio_target);
        receiver.setAction(ActionType.click);
    }
}
