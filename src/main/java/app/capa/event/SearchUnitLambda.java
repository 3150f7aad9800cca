package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Sends the unit string as the event value. It captures that string, so each call creates its own
 * instance.
 */
public final class SearchUnitLambda extends Lambda implements Function1 {
    public final String $unit;

    public SearchUnitLambda(String string) {
        super(1);
        this.$unit = string;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");
        trackEventBuilder.setValue(this.$unit);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackEventBuilder)p1));
        return Unit.INSTANCE;
    }
}
