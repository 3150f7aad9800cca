package app.feed.track;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless Function1 that sets item type note, action feedback_bug_attempt and click tag
 * feedback_bug_click_share_page on a TrackTargetBuilder.
 */
public final class NoteFeedbackTrackBuilder extends Lambda implements Function1 {
    public static final NoteFeedbackTrackBuilder INSTANCE = new NoteFeedbackTrackBuilder();

    public NoteFeedbackTrackBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument and runs the typed overload; a non-TrackTargetBuilder throws
        // ClassCastException, otherwise Unit is returned.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // Fails on a null builder before any field is set.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.feedback_bug_attempt);
        trackTargetBuilder.setClickTag(ClickTag.feedback_bug_click_share_page);
    }
}
