/*
 * Fills a tracking event for a feed item's next step. It sets a one-based position and, only when
 * the item has a next step, a label built from that step and the captured source.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NextStepAction extends Lambda implements Function1 {
    public final int position;
    public final NoteFeed feed;
    public final String source;

    public NextStepAction(int position, NoteFeed feed, String source) {
        super(1);
        this.position = position;
        this.feed = feed;
        this.source = source;
    }

    /**
     * Casts the argument to TrackEventBuilder and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The position plus one, so 0 is recorded as 1. The position is set even when the item has
        // no next step.
        $receiver.setPosition(NextStepAction.this.position + 1);
        NoteNextStep nextStep = NextStepAction.this.feed.getNextStep();
        // When getNextStep returns null, no label is set on the builder.
        if (nextStep != null) {
            // The label comes from VideoFeedTrackUtils.companion.stepLabelOf, which combines the
            // step with the source string.
            $receiver.setLabel(VideoFeedTrackUtils.companion.stepLabelOf(nextStep, NextStepAction.this.source));
        }
    }
}
