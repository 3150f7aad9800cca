package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Turns a 0-based list position into the 1-based value that is reported: position 0 is sent as 1,
 * position 4 as 5.
 */
public final class FollowCountIncrement extends Lambda implements Function1 {
    public final int position;

    public FollowCountIncrement(int position) {
        super(1);

        this.position = position;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackEventBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");

        // 位置从1开始上报
        trackEventBuilder.setPosition(this.position + 1);
    }
}
