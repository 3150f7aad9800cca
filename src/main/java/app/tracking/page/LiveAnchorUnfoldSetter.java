/*
 * Sets a TrackTargetBuilder with item type live_anchor and the fixed action target_unfold.
 * trackTargetUnfold uses the shared INSTANCE and adds nothing else besides the page id.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveAnchorUnfoldSetter extends Lambda implements Function1 {

    public static final LiveAnchorUnfoldSetter INSTANCE = new LiveAnchorUnfoldSetter();

    public LiveAnchorUnfoldSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same item type as LiveAnchorSetter, but here the action is fixed rather than
     * supplied by the caller.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.live_anchor);
        trackTargetBuilder.setAction(ActionType.target_unfold);
    }
}
