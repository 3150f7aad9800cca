/*
 * Fills a TrackTargetBuilder for a channel tab click with three fixed values: item type
 * channel_tab_target, entrance type tag_related_notes and action click.
 * PageEventLogger.trackChannelTabClick passes the shared INSTANCE to configureEvent.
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

public final class ChannelTabClickSetter extends Lambda implements Function1 {

    public static final ChannelTabClickSetter INSTANCE = new ChannelTabClickSetter();

    public ChannelTabClickSetter() {
        super(1);
    }

    /**
     * The argument is cast to TrackTargetBuilder, so any other object throws ClassCastException. A
     * null argument passes the cast but then fails the receiver check in the typed invoke.
     */
    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.channel_tab_target);
        trackTargetBuilder.setEntranceType(EntranceType.tag_related_notes);
        trackTargetBuilder.setAction(ActionType.click);
    }
}
