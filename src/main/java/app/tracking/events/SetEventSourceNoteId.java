/*
 * Function value that puts a captured source note id into a TrackEventBuilder's text field, the
 * same write SetEventOpName makes.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SetEventSourceNoteId extends Lambda implements Function1 {
    public final String $sourceNoteId;

    public SetEventSourceNoteId(String str) {
        super(1);
        this.$sourceNoteId = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Only the builder is null-checked; a null id reaches setText as is.
        trackEventBuilder.setText(this.$sourceNoteId);
    }
}
