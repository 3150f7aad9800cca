package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

/**
 * Forwards one string onto an event and does not replace a null.
 */
public final class StringOnlyTrack extends Lambda implements Function1 {
    public final String value;

    public StringOnlyTrack(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackEventBuilder throws ClassCastException here.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setName(this.value);
    }
}
