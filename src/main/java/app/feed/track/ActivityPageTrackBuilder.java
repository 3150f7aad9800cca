/*
 * A stateless Function1 that fills a TrackTargetBuilder with item type activity_page_target,
 * action click and click tag goto_page_by_click_tab.
 */
package app.feed.track;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityPageTrackBuilder extends Lambda implements Function1 {
    /**
     * Shared instance; since the class holds no state, one object serves every call.
     */
    public static final ActivityPageTrackBuilder INSTANCE = new ActivityPageTrackBuilder();

    public ActivityPageTrackBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument, so anything but a TrackTargetBuilder fails
        // with ClassCastException; on success it returns Unit.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // A null builder is rejected before any setter runs.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.activity_page_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setClickTag(ClickTag.goto_page_by_click_tab);
    }
}
