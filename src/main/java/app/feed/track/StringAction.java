package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Sets only the event label to the value given at construction.
 */
public final class StringAction extends Lambda implements Function1 {
    public final String value;

    public StringAction(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // The value goes in unchanged; null is not replaced, unlike the actions that default a
        // label to "".
        $receiver.setLabel(StringAction.this.value);
    }
}
