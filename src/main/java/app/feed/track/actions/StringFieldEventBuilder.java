/*
 * Function object that writes a captured string into a TrackPageBuilder's tag when invoked. It
 * behaves the same as StringTagEventBuilder.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;

public final class StringFieldEventBuilder extends Lambda implements Function1 {
    /**
     * Passed through unchanged; a null stored here reaches setTag as null.
     */
    public final String tag;
    public StringFieldEventBuilder(String tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a TrackPageBuilder.
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTag(this.tag);
    }
}
