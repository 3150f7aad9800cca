package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Reports the button label as the event text, so the hide event records which button closed the
 * modal. The text is stored as given.
 */
public final class ModalButtonTextArg extends Lambda implements Function1 {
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
        Intrinsics.b(trackEventBuilder, "$receiver");

        trackEventBuilder.setText(this.buttonText);
    }
}
