/*
 * Function object that sets a TrackEventBuilder's index to the captured int exactly as given.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IntOnly extends Lambda implements Function1 {
    public final int $index;

    public IntOnly(int i) {
        super(1);
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Unlike IndexedLabel and IndexOffset, no +1 is added, so callers must already pass the
        // value they want recorded.
        receiver.setIndex(this.$index);
    }
}
