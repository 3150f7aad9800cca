/*
 * Builds a step id from a note feed's next step and a source string, then stores it on an
 * ExtraBuilder. VideoFeedTrackUtils does the computation; this class only chooses the input and
 * passes the result on.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class NextStepAdsDefaultTrack extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final NoteFeed noteFeed;
    public final String source;

    public NextStepAdsDefaultTrack(NoteFeed noteFeed, String str) {
        super(1);
        this.noteFeed = noteFeed;
        this.source = str;
    }

    public final void configure(ExtraBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.Companion;
        NoteNextStep nextStep = noteFeed.getNextStep();
        // A feed without a next step gets a freshly built NoteNextStep, so stepIdOf never receives
        // null and the step id is still set.
        if (nextStep == null) {
            nextStep = new NoteNextStep();
        }
        $receiver.setStepId(VideoFeedTrackUtils.companion.stepIdOf(nextStep, source));
    }

    @Override
    public Unit invoke(ExtraBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
