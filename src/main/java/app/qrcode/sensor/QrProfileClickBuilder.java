/*
 * Stateless lambda that marks a TrackTargetBuilder as a click on qr_profile_target.
 * QrScanTracker.trackQrProfileClick passes its shared INSTANCE to configureEvent, with
 * QrScanPageBuilder supplying the page. The generic invoke casts its argument to
 * TrackTargetBuilder before delegating.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class QrProfileClickBuilder extends Lambda implements Function1 {
    public static final QrProfileClickBuilder INSTANCE = new QrProfileClickBuilder();

    public QrProfileClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((TrackTargetBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.click);
        $receiver.setTargetType(ItemType.qr_profile_target);
    }
}
