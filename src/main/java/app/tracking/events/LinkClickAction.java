package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * App-section setter for link events. The index is stored zero-based and reported one-based.
 */
public final class LinkClickAction extends Lambda implements Function1 {
    public final int index;
    public final String link;

    public LinkClickAction(int i, String str) {
        super(1);
        this.index = i;
        this.link = str;
    }

    /**
     * This untyped entry point casts its argument; anything other than a TrackEventBuilder throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.b(trackEventBuilder, "$receiver");
        // Example: index 0 is sent as 1.
        trackEventBuilder.setIndex(this.index + 1);
        trackEventBuilder.setLink(this.link);
    }
}
