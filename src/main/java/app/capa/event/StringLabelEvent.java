package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Forwards a single captured text to an event builder.
 */
public final class StringLabelEvent extends Lambda implements Function1 {
    public final String text;

    public StringLabelEvent(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // No null check, so a null text is passed on.
        builder.setText(this.text);
    }
}
