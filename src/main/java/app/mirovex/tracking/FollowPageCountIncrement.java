package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Reports position + 1 for follow page impressions, so the row at index 0 is sent as 1 and index 9
 * as 10.
 */
public final class FollowPageCountIncrement extends Lambda implements Function1 {
    public final int position;

    public FollowPageCountIncrement(int position) {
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
