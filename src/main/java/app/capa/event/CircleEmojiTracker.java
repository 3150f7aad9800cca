package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state: an impression of a circle_emoji item at the target_attitude entrance. One
 * INSTANCE is reused.
 */
public final class CircleEmojiTracker extends Lambda implements Function1 {

    public static final CircleEmojiTracker INSTANCE = new CircleEmojiTracker();

    public CircleEmojiTracker() {
        super(1);
    }

    /**
     * Untyped bridge. The cast requires a TrackTargetBuilder.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.circle_emoji);
        receiver$0.setAction(ActionType.impression);
        receiver$0.setEntranceType(EntranceType.target_attitude);
    }
}
