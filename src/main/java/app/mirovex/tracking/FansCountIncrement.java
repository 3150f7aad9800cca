package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Reports position + 1, so a fans row at index 2 is sent as 3. Integer.MAX_VALUE would wrap to
 * Integer.MIN_VALUE.
 */
public final class FansCountIncrement extends Lambda implements Function1 {
    public final int position;

    public FansCountIncrement(int position) {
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
