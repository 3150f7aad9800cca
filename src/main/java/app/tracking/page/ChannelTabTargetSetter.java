/*
 * Sets a TrackTargetBuilder for trackNameAction: item type channel_tab_target, the caller's action
 * and, if it is not null, the entrance type. It runs alongside NameSetter, which writes the name
 * as event text.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelTabTargetSetter extends Lambda implements Function1 {

    public final EntranceType entranceType;
    public final ActionType action;

    /**
     * The entrance type comes from the third argument and the action from the fourth, matching the
     * argument order of trackNameAction.
     */
    public ChannelTabTargetSetter(String str, String str2, EntranceType entranceType, ActionType actionType) {
        super(1);
        this.entranceType = entranceType;
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.channel_tab_target);
        EntranceType entranceType = this.entranceType;
        // The entrance type is null when trackNameAction$default omitted it, and in that case
        // setEntranceType is skipped.
        if (entranceType != null) {
            trackTargetBuilder.setEntranceType(entranceType);
        }
        trackTargetBuilder.setAction(this.action);
    }
}
