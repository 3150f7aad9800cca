/*
 * Stateless callback that marks a target as the channel tab and its action as going to that tab.
 * It captures nothing, so the one shared INSTANCE is reused.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ChannelTabTrack extends Lambda implements Function1 {
    public static final ChannelTabTrack INSTANCE = new ChannelTabTrack();

    public ChannelTabTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The builder is the receiver; a null builder fails the check before any field is set.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setTargetType(ItemType.channel_tab_target);
        trackTargetBuilder.setAction(ActionType.goto_channel_tab);
    }
}
