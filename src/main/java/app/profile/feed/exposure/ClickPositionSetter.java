/*
 * Sets the event position for a note click, captured when NoteTrackLauncher.trackNoteClick creates
 * it.
 */
package app.profile.feed.exposure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class ClickPositionSetter extends Lambda implements Function1 {
    public final int position;

    public ClickPositionSetter(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Adds one to the stored position, so 0 is sent as 1 and 4 as 5; the index set by
        // ClickExtraSetter gets no such shift.
        $receiver.setPosition(this.position + 1);
    }
}
