/*
 * Writes the stored button text onto an event builder. trackModalHide passes one to configureApp
 * so the hide event records the button's text.
 */
package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class ModalButtonTextArg extends Lambda implements Function1 {
    /**
     * Null is not rejected here; trackModalHide checks buttonString first.
     */
    public final String buttonText;

    public ModalButtonTextArg(String buttonText) {
        super(1);

        this.buttonText = buttonText;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackEventBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");

        trackEventBuilder.setText(this.buttonText);
    }
}
