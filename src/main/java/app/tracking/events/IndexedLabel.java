/*
 * Function object that fills a TrackEventBuilder with a one-based index and a label, both captured
 * at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedLabel extends Lambda implements Function1 {
    public final int $index;
    public final String $label;

    public IndexedLabel(int i, String str) {
        super(1);
        this.$index = i;
        this.$label = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Adds one to the stored index, so a captured 0 is written as 1; no source-index shift
        // applies here.
        receiver.setIndex(this.$index + 1);
        receiver.setLabel(this.$label);
    }
}
