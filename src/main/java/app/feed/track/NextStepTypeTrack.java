/*
 * Records the kind of next step attached to a note feed, converting its type through
 * VideoFeedTrackUtils.toNnsType before writing it to a next-step builder.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.NextStepBuilder;

public final class NextStepTypeTrack extends Lambda<Unit> implements Function1<NextStepBuilder, Unit> {
    public final NoteFeed $feed;

    public NextStepTypeTrack(NoteFeed noteFeed) {
        super(1);
        this.$feed = noteFeed;
    }

    @Override
    public final Unit invoke(NextStepBuilder nextStepBuilder) {
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
        NoteNextStep nextStep = this.$feed.getNextStep();
        // A feed with no next step is sent as type 0, so toNnsType is called even when getNextStep
        // returns null; the feed itself must be non-null.
        nextStepBuilder.setNnsType(VideoFeedTrackUtils.companion.toNnsType(nextStep != null ? nextStep.getType() : 0));
        return Unit.INSTANCE;
    }
}
