/*
 * Fills a tracking target as a channel tab impression, with item type channel_tab_target and
 * action impression.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ChannelTabImpressionTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    public static final ChannelTabImpressionTrack INSTANCE = new ChannelTabImpressionTrack();

    public ChannelTabImpressionTrack() {
        // The 1 given to Lambda is its arity, matching the single builder parameter of invoke.
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.channel_tab_target);
        trackTargetBuilder.setAction(ActionType.impression);
        return Unit.INSTANCE;
    }
}
