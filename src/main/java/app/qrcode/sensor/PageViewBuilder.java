/*
 * Reusable lambda over TrackTargetBuilder that sets the action to pageview;
 * QrScanTracker.trackQrPageView hands its single INSTANCE to configureEvent. The untyped invoke
 * casts its argument and returns Unit, so any other argument type throws ClassCastException.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageViewBuilder extends Lambda implements Function1 {
    public static final PageViewBuilder INSTANCE = new PageViewBuilder();

    public PageViewBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((TrackTargetBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.pageview);
    }
}
