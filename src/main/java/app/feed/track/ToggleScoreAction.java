/*
 * Writes an enabled flag, a fixed base score, the captured score and a converted page type onto a
 * FloatPairBuilder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class ToggleScoreAction extends Lambda implements Function1 {
    public final Boolean enabled;
    public final float score;
    public final String pageType;

    public ToggleScoreAction(Boolean enabled, float score, String pageType) {
        super(1);
        this.enabled = enabled;
        this.score = score;
        this.pageType = pageType;
    }

    /**
     * Casts the argument to FloatPairBuilder and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // enabled is a nullable Boolean. A null value is reported as false, so the builder always
        // gets a plain boolean.
        Boolean it = this.enabled;
        $receiver.setEnabled(it != null ? it.booleanValue() : false);
        // The base score is always 0 whatever the inputs, and only score carries the captured
        // value.
        $receiver.setBaseScore(0.0F);
        $receiver.setScore(this.score);
        // The page type string is mapped through VideoFeedTrackUtils.companion.toPageType rather
        // than set directly.
        $receiver.setPageType(VideoFeedTrackUtils.companion.toPageType(ToggleScoreAction.this.pageType));
    }
}
