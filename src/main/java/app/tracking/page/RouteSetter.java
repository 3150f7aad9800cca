/*
 * Holds one route string and writes it onto a DeviceInfo.Builder each time it is invoked. It is
 * the only setter here whose builder type comes from app.data.tracker.model rather than
 * tracker.model.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import app.data.tracker.model.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the caller's route to the DeviceInfo section. Used only by trackTargetAction, through
 * configureDeviceInfo.
 */
public final class RouteSetter extends Lambda implements Function1 {

    public final String route;

    /**
     * The route is the fourth argument, since trackTargetAction passes (pageId, itemType,
     * actionType, route).
     */
    public RouteSetter(String str, ItemType itemType, ActionType actionType, String str2) {
        super(1);
        this.route = str2;
    }

    public final void invoke(DeviceInfo.Builder routeBuilder) {
        Intrinsics.checkParameterIsNotNull(routeBuilder, "$receiver");
        routeBuilder.setRoute(this.route);
    }

    @Override
    public Object invoke(Object o) {
        invoke((DeviceInfo.Builder) o);
        return Unit.INSTANCE;
    }
}
