/*
 * Sets a TrackTargetBuilder for going to a channel tab: action goto_channel_tab, item type
 * channel_tab_target and, when one is given, an entrance type. trackTabAction hands it to
 * configureEvent.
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

public final class ChannelTabSetter extends Lambda implements Function1 {

    public final EntranceType entranceType;

    /**
     * The entrance type comes from the second argument. It is null when trackTabAction$default was
     * called without one.
     */
    public ChannelTabSetter(String str, EntranceType entranceType, String str2) {
        super(1);
        this.entranceType = entranceType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.goto_channel_tab);
        trackTargetBuilder.setItemType(ItemType.channel_tab_target);
        EntranceType entranceType = this.entranceType;
        // When the entrance type is null, setEntranceType is not called at all, so null is never
        // passed to the builder.
        if (entranceType != null) {
            trackTargetBuilder.setEntranceType(entranceType);
        }
    }
}
