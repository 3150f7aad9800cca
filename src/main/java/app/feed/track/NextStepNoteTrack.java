/*
 * Sets a TrackEventBuilder's label by applying stepLabelOf to the captured feed's next step and
 * source string. The feed is consulted on each call, so a next step attached after construction is
 * picked up.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NextStepNoteTrack extends Lambda implements Function1 {
    public final NoteFeed noteFeed;
    public final String source;

    public NextStepNoteTrack(NoteFeed noteFeed, String str) {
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
        // A null next step is replaced by a new NoteNextStep, so stepLabelOf always receives an
        // object and setLabel is always called.
        if (nextStep == null) {
            nextStep = new NoteNextStep();
        }
        $receiver.setLabel(VideoFeedTrackUtils.companion.stepLabelOf(nextStep, source));
    }
}
