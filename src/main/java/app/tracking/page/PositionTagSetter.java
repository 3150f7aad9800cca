/*
 * Writes a position as the index of a TrackPageBuilder for trackPageEnd, which passes it to
 * configureData after PageIdSetter.
 */
package app.tracking.page;

import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PositionTagSetter extends Lambda implements Function1 {

    public final int position;

    public PositionTagSetter(String str, int i) {
        super(1);
        this.position = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // The value goes in unchanged, so 3 stays 3. PositionSetter and ChannelTabPositionSetter
        // both add one instead.
        trackPageBuilder.setIndex(this.position);
    }
}
