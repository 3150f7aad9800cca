/*
 * Function object that sets a TrackEventBuilder's text to the captured string; the untyped
 * invoke(Object) casts its argument and forwards to the typed overload.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class EventStringOnly extends Lambda implements Function1 {
    public final String $trendType;

    public EventStringOnly(String str) {
        super(1);
        this.$trendType = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // An argument that is not a TrackEventBuilder fails here with ClassCastException before
        // any field is set.
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setText(this.$trendType);
    }
}
