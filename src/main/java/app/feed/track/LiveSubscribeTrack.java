/*
 * Fills a tracking target builder with the live-subscribe item type, a subscribe action and the
 * note-source entrance type. The builder is the only thing changed. A single INSTANCE is shared
 * because the lambda captures nothing.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LiveSubscribeTrack extends Lambda implements Function1 {
    public static final LiveSubscribeTrack INSTANCE = new LiveSubscribeTrack();

    public LiveSubscribeTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.live_subscribe);
        $receiver.setAction(ActionType.subscribe);
        $receiver.setEntranceType(EntranceType.note_source);
    }
}
