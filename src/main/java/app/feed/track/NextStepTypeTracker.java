/*
 * Sets the next-step type on a NextStepBuilder by converting the type of a captured next-step
 * entity; the untyped invoke casts and calls fillNextStepType.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.NextStepBuilder;

public final class NextStepTypeTracker extends Lambda implements Function1 {
    public final NoteNextStep step;

    public NextStepTypeTracker(NoteNextStep noteNextStep) {
        super(1);
        this.step = noteNextStep;
    }

    public final void fillNextStepType(NextStepBuilder nextStepBuilder) {
        // step.getType() is read at call time, so a null step fails here with NullPointerException
        // rather than at construction.
        nextStepBuilder.setNnsType(VideoFeedTrackUtils.companion.toNnsType(this.step.getType()));
    }

    @Override
    public Object invoke(Object obj) {
        fillNextStepType((NextStepBuilder) obj);
        return Unit.INSTANCE;
    }
}
