/*
 * Marks a TrackTargetBuilder as a tag item with entrance type target_attitude. The action is
 * target_select_one when the lambda is built with true, and target_deselect_one when built with
 * false.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class TargetSelectEvent extends Lambda implements Function1 {
    public final boolean selected;

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public TargetSelectEvent(boolean z) {
        super(1);
        this.selected = z;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        // The flag is final, so one instance always reports the same action. Each selection state
        // needs its own instance.
        trackTargetBuilder.setAction(this.selected ? ActionType.target_select_one : ActionType.target_deselect_one);
        trackTargetBuilder.setEntranceType(EntranceType.target_attitude);
    }
}
