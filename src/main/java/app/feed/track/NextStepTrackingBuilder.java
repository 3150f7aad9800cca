/*
 * Writes a step id into an extra-data builder. VideoFeedTrackUtils computes the id from a note's
 * next step and a track id. NextStepActionBuilder takes the same two inputs to produce a name
 * instead of an id.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class NextStepTrackingBuilder extends Lambda implements Function1 {
    public final NoteNextStep step;
    public final String trackId;

    /**
     * The step and the track id are stored as given and are read only when configure runs, not at
     * construction.
     */
    public NextStepTrackingBuilder(NoteNextStep step, String trackId) {
        super(1);
        this.step = step;
        this.trackId = trackId;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((ExtraBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        // Static accessor that takes the companion instance as its first argument
        extraBuilder.setStepId(VideoFeedTrackUtils.companion.stepIdOf(this.step, this.trackId));
    }
}
