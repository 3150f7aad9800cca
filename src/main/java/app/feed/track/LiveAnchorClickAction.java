/*
 * Stateless Function1 that labels a TrackTargetBuilder as a click on a live_anchor item.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LiveAnchorClickAction extends Lambda implements Function1 {
    /**
     * One shared instance serves all callers because the class has no fields.
     */
    public static final LiveAnchorClickAction INSTANCE = new LiveAnchorClickAction();

    public LiveAnchorClickAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item type and action are set independently of each other, and the entrance type is not
        // touched.
        trackTargetBuilder.setItemType(ItemType.live_anchor);
        trackTargetBuilder.setAction(ActionType.click);
    }
}
