/*
 * Copies two integers and an extra string into a TrackEventBuilder. The integers live in shared
 * IntRef holders, so the values sent are those in the holders when the lambda runs, not when it
 * was built.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.TrackEventBuilder;

public final class TagTabShowWithFlagExtraTabSetter extends Lambda implements Function1 {
    public final IntRef first;
    public final IntRef second;
    public final String extra;

    public TagTabShowWithFlagExtraTabSetter(IntRef objectRef, IntRef objectRef2, String str) {
        super(1);
        this.first = objectRef;
        this.second = objectRef2;
        this.extra = str;
    }

    /**
     * Example: if first.element is 2 at construction and the caller sets it to 5 before the event
     * is built, 5 is sent as the first value.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setFirstValue(this.first.element);
        trackEventBuilder.setSecondValue(this.second.element);
        trackEventBuilder.setExtra(this.extra);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }
}
