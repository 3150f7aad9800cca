/*
 * Sets a captured zero-based position as the one-based index of a tracked event, callable as a
 * plain one-argument Kotlin function.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NoteBeanIndexAction extends Lambda implements Function1 {
    public final int $index;

    public NoteBeanIndexAction(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument, so anything but a TrackEventBuilder fails
        // with ClassCastException before any index is set.
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Written one-based: index 0 is sent as 1, the same as IndexPlusOneAction.
        trackEventBuilder.setIndex(this.$index + 1);
    }
}
