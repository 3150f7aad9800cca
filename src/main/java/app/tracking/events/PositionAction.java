package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Reports index and position one-based. The position is also shifted by NoteTracker's sourceIndex,
 * which is read when invoke runs, not at construction.
 */
public final class PositionAction extends Lambda implements Function1 {

    public final int index;
    public final int position;

    public PositionAction(int i, int i2) {
        super(1);
        this.index = i;
        this.position = i2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");
        trackEventBuilder.setIndex(this.index + 1);
        // one-based position, shifted back by the current source index
        trackEventBuilder.setPosition((this.position + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}
