/*
 * Per-scan lambda that sets a TrackTargetBuilder's action to qr_jump and chooses its target type
 * from the stored scan result code. QrScanTracker.trackQrScanResult passes it to configureEvent.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class QrJumpEventBuilder extends Lambda implements Function1 {
    public final int scanResultType;

    public QrJumpEventBuilder(int scanResultType) {
        super(1);
        this.scanResultType = scanResultType;
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((TrackTargetBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.qr_jump);

        ItemType targetType;
        // Codes follow JumpAction.getContentType: 0 is note, 1 is user and 2 is mall_goods. Every
        // other code, including 3 to 5 and -1, maps to qr_scan_result_target.
        switch(this.scanResultType) {
            case 0:
                targetType = ItemType.note;
                break;
            case 1:
                targetType = ItemType.user;
                break;
            case 2:
                targetType = ItemType.mall_goods;
                break;
            default:
                targetType = ItemType.qr_scan_result_target;
        }

        $receiver.setTargetType(targetType);
    }
}
