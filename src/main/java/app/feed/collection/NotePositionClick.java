package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Holds the list index of a clicked note for the event's position.
 */
public final class NotePositionClick
        extends Lambda
        implements Function1 {
    public final int position;

    public NotePositionClick(int position) {
        super(1);
        this.position = position;
    }

    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.a;
    }

    /**
     * Reports the index one-based, so the first note, index 0, is sent as 1.
     */
    public final void invoke(TrackEventBuilder $receiver) {
        $receiver.setPosition((position) + 1);
    }
}
