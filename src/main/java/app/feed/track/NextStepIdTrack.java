package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Adds the stepLabelOf label for the note's next step and source to a TrackEventBuilder.
 */
public final class NextStepIdTrack extends Lambda implements Function1 {
    public final NoteFeed noteFeed;
    public final String source;

    public NextStepIdTrack(NoteFeed noteFeed, String str) {
        this.noteFeed = noteFeed;
        this.source = str;
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
        NoteNextStep nextStep = noteFeed.getNextStep();
        // A missing next step is replaced by a default-built NoteNextStep, so stepLabelOf never
        // receives null.
        if (nextStep == null) {
            nextStep = new NoteNextStep(0, null, null, null, null, null, null, null, null, null, 1023, null);
        }
        $receiver.with(VideoFeedTrackUtils.Companion.stepLabelOf(companion, nextStep, source));
    }
}
