package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Sets the index exactly as given, with no +1 shift, unlike LinkClickAction and PositionAction.
 */
public final class IndexAction extends Lambda implements Function1 {
    public final int index;

    public IndexAction(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");
        trackEventBuilder.setIndex(this.index);
    }
}
