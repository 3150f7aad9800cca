package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

/**
 * Sets a one-based position and a free-form extra string on an event.
 */
public final class PageIndexNoteTrack extends Lambda implements Function1 {
    public final String extra;
    public final int index;

    public PageIndexNoteTrack(int index, String extra) {
        super(1);
        this.index = index;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Index 2 is sent as 3. The extra string is forwarded unchanged, even when null.
        $receiver.setIndex(this.index + 1);
        $receiver.setText(this.extra);
    }
}
