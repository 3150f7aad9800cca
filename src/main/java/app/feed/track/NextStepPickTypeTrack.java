/*
 * Passes the type of a feed's next step through VideoFeedTrackUtils.toNnsType and stores the
 * result on a NextStepBuilder.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.NextStepBuilder;

public final class NextStepPickTypeTrack extends Lambda<Unit> implements Function1<NextStepBuilder, Unit> {
    public final NoteFeed noteFeed;

    public NextStepPickTypeTrack(NoteFeed noteFeed) {
        super(1);
        this.noteFeed = noteFeed;
    }

    public final void configure(NextStepBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
        NoteNextStep nextStep = noteFeed.getNextStep();
        // A missing next step is not replaced by a default object here, unlike in the step id and
        // label tracks. Its type is taken as 0, so a feed with no next step yields toNnsType(0).
        $receiver.setNnsType(VideoFeedTrackUtils.companion.toNnsType(nextStep != null ? nextStep.getType() : 0));
    }

    @Override
    public Unit invoke(NextStepBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
