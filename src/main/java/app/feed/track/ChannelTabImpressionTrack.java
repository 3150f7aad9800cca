package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

public final class ChannelTabImpressionTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final ChannelTabImpressionTrack INSTANCE = new ChannelTabImpressionTrack();

    public ChannelTabImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        // Item and action are constants, so one shared instance serves every channel tab
        // impression. Target id and entrance type are left untouched.
        trackTargetBuilder.setItemType(ItemType.channel_tab_target);
        trackTargetBuilder.setActionType(ActionType.impression);
        return Unit.INSTANCE;
    }
}
