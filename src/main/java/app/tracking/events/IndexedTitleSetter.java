/*
 * Records a computed position and a title on a TrackEventBuilder; the position is index + 1 -
 * getSourceIndex(), evaluated each time invoke runs, and the title is stored as content.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexedTitleSetter extends Lambda implements Function1 {
    public final int index;
    public final String title;

    public IndexedTitleSetter(int index, String title) {
        super(1);
        this.index = index;
        this.title = title;
    }

    @Override
    public Object invoke(Object o) {
        // A builder of another type fails at this cast; null gets through and throws at the check
        // below.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPosition(index + 1 - NoteTracker.INSTANCE.getSourceIndex());
        builder.setContent(title);
    }
}
