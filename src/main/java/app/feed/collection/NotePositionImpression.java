package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Holds the list index of a shown note for the event's position.
 */
public final class NotePositionImpression
        extends Lambda
        implements Function1 {
    public final int position;

    public NotePositionImpression(int position) {
        super(1);
        this.position = position;
    }

    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.a;
    }

    /**
     * Reports the index one-based, so index 0 is sent as 1, matching the click event.
     */
    public final void invoke(TrackEventBuilder $receiver) {
        $receiver.setPosition((position) + 1);
    }
}
