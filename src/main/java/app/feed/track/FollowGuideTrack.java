package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state, so the one shared INSTANCE serves every impression of the page-bottom follow
 * guide.
 */
public final class FollowGuideTrack extends Lambda implements Function1 {
    public static final FollowGuideTrack INSTANCE = new FollowGuideTrack();

    public FollowGuideTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackTargetBuilder throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.page_bottom_follow_guide);
        $receiver.setAction(ActionType.impression);
        $receiver.setEntranceType(EntranceType.note_source);
    }
}
