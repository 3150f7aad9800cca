/*
 * Names a tracking event after a note's next step. VideoFeedTrackUtils computes the label from the
 * captured step and track id.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NextStepActionBuilder extends Lambda implements Function1 {
    public final NoteNextStep step;
    public final String trackId;

    /**
     * Neither the step nor the track id is checked for null here; both go straight to the label
     * lookup.
     */
    public NextStepActionBuilder(NoteNextStep step, String trackId) {
        super(1);
        this.step = step;
        this.trackId = trackId;
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver is cast to TrackEventBuilder, so a builder of any other type throws
        // ClassCastException.
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Static accessor that takes the companion instance as its first argument
        trackEventBuilder.setName(VideoFeedTrackUtils.companion.stepLabelOf(this.step, this.trackId));
    }
}
