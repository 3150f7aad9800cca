/*
 * Sets a step id on an extra-info builder, computed from a next-step entity and a source string
 * held since construction; the untyped invoke casts to ExtraBuilder and calls fillNextStepSource.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class NextStepSourceTracker extends Lambda implements Function1 {
    public final NoteNextStep step;
    public final String source;

    public NextStepSourceTracker(NoteNextStep noteNextStep, String str) {
        super(1);
        this.step = noteNextStep;
        this.source = str;
    }

    public final void fillNextStepSource(ExtraBuilder extraBuilder) {
        // The id is computed on each call from both captured values, so no result is cached
        // between calls.
        extraBuilder.setStepId(VideoFeedTrackUtils.companion.stepIdOf(this.step, this.source));
    }

    @Override
    public Object invoke(Object obj) {
        // A non-ExtraBuilder argument fails with ClassCastException.
        fillNextStepSource((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }
}
