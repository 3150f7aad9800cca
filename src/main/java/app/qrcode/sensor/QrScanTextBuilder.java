/*
 * Per-scan lambda that copies the scanned text into a StateBuilder;
 * QrScanTracker.trackQrScanResult passes it to configureContext.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import tracker.model.StateBuilder;

public final class QrScanTextBuilder extends Lambda implements Function1 {
    public final String text;

    public QrScanTextBuilder(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((StateBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(StateBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Null, empty or whitespace-only text, such as three spaces, leaves the builder untouched
        // instead of recording a blank value.
        if (this.text != null && !StringsKt.isBlank(this.text)) {
            $receiver.setText(this.text);
        }

    }
}
