package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * This is the only event here with target type channel_tab_target and action target_show. The
 * entrance is still my_loyal_fans, like the list events.
 */
public final class ChannelTabShowEvent extends Lambda implements Function1 {
    public static final ChannelTabShowEvent INSTANCE = new ChannelTabShowEvent();

    public ChannelTabShowEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.channel_tab_target);

        trackTargetBuilder.setAction(ActionType.target_show);

        trackTargetBuilder.setEntranceType(EntranceType.my_loyal_fans);
    }
}
