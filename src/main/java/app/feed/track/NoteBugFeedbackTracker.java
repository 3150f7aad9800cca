/*
 * Describes a bug feedback attempt on a note, setting item type, action feedback_bug_attempt and
 * click tag feedback_bug_click_toast on a tracking target builder; the stateless shared instance's
 * untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteBugFeedbackTracker extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final NoteBugFeedbackTracker INSTANCE = new NoteBugFeedbackTracker();

    public NoteBugFeedbackTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any other argument type throws ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.feedback_bug_attempt);
        trackTargetBuilder.setClickTag(ClickTag.feedback_bug_click_toast);
    }
}
