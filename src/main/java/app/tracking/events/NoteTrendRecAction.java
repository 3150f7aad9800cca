package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Event section for a stopped note video in single-trend recommendations. The item type is
 * note_video and the action is video_stop.
 */
public final class NoteTrendRecAction extends Lambda implements Function1 {
    public static final NoteTrendRecAction INSTANCE = new NoteTrendRecAction();

    public NoteTrendRecAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setAction(ActionType.video_stop);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_trend_rec);
    }
}
