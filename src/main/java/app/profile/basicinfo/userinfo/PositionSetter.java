/*
 * Writes a list position into a tracking event builder, shifted up by one, for every event built
 * by RecommendUserTracker.buildTrackEvent.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PositionSetter extends Lambda implements Function1 {
    public final int $position;

    public PositionSetter(int position) {
        super(1);
        this.$position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Index 0 is sent as 1 and index 4 as 5; the int addition wraps only for Integer.MAX_VALUE.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        // reported position is one-based
        trackEventBuilder.setPosition(this.$position + 1);
    }
}
