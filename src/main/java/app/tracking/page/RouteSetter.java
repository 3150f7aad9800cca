package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.RouteBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the caller's route to a RouteBuilder. Used only by trackTargetAction, through
 * configureDeviceInfo.
 */
public final class RouteSetter extends Lambda implements Function1 {

    public final String route;

    public RouteSetter(String str, ItemType itemType, ActionType actionType, String str2) {
        super(1);
        this.route = str2;
    }

    public final void invoke(RouteBuilder routeBuilder) {
        Intrinsics.checkParameterIsNotNull(routeBuilder, "$receiver");
        routeBuilder.a(this.route);
    }

    @Override
    public Object invoke(Object o) {
        invoke((RouteBuilder) o);
        return Unit.INSTANCE;
    }
}
