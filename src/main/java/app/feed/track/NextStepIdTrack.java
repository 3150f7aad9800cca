/*
 * Labels a TrackEventBuilder through VideoFeedTrackUtils.stepLabelOf, using the feed's next step
 * and the source. The feed and source are captured at construction, and the next step is read at
 * invoke time.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NextStepIdTrack extends Lambda implements Function1 {
    public final NoteFeed noteFeed;
    public final String source;

    public NextStepIdTrack(NoteFeed noteFeed, String str) {
        super(1);
        this.noteFeed = noteFeed;
        this.source = str;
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
        // Without a next step a default NoteNextStep is used instead, so the label is still set
        // rather than skipped.
        if (nextStep == null) {
            nextStep = new NoteNextStep();
        }
        $receiver.setLabel(VideoFeedTrackUtils.companion.stepLabelOf(nextStep, source));
    }
}
