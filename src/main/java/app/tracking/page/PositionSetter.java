/*
 * Writes a one-based list index and a tab name as the index and text of a TrackEventBuilder.
 * buildNoteRequest hands it to configureApp.
 */
package app.tracking.page;

import tracker.model.TrackEventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionSetter extends Lambda implements Function1 {

    public final int position;
    public final String tabName;

    public PositionSetter(int i, String str) {
        super(1);
        this.position = i;
        this.tabName = str;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // One is added to the position, so position 0 is sent as 1 and position 9 as 10.
        // Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
        trackEventBuilder.setIndex(this.position + 1);
        trackEventBuilder.setText(this.tabName);
    }
}
