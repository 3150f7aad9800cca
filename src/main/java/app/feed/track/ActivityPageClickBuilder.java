/*
 * Fills a tracking target as a click on an activity page target that goes to a page when a cell is
 * clicked. The shared INSTANCE holds no state, so every caller can reuse it, and each call writes
 * the same three fields.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ActivityPageClickBuilder extends Lambda implements Function1 {
    public static final ActivityPageClickBuilder INSTANCE = new ActivityPageClickBuilder();

    public ActivityPageClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // The generic entry casts the receiver, so passing anything other than a
        // TrackTargetBuilder throws ClassCastException.
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.activity_page_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setClickTag(ClickTag.goto_page_by_click_cell);
    }
}
