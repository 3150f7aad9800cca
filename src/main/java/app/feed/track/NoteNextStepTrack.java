/*
 * Sets an event label computed from a note next step and a source string, both captured at
 * construction; the label is computed on each invocation through
 * VideoFeedTrackUtils.companion.stepLabelOf.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TrackEventBuilder;

public final class NoteNextStepTrack extends Lambda implements Function1 {
    public final NoteNextStep step;
    public final String source;

    public NoteNextStepTrack(NoteNextStep step, String source) {
        super(1);
        this.step = step;
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a TrackEventBuilder fails this cast with ClassCastException.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setLabel(VideoFeedTrackUtils.companion.stepLabelOf(this.step, this.source));
    }
}
