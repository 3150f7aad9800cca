/*
 * Sets the nns type of a NextStepBuilder from the type of a captured note next step; the generic
 * Function1 signature lets invoke take the builder directly and delegate to configure.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.NextStepBuilder;

public final class NoteNextStepTypeTrack extends Lambda<Unit> implements Function1<NextStepBuilder, Unit> {
    public final NoteNextStep step;

    public NoteNextStepTypeTrack(NoteNextStep step) {
        super(1);
        this.step = step;
    }

    public final void configure(NextStepBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // step is dereferenced here, so it must be non-null when this runs.
        $receiver.setNnsType(VideoFeedTrackUtils.companion.toNnsType(this.step.getType()));
    }

    @Override
    public Unit invoke(NextStepBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
