/*
 * Stateless lambda that tags a TrackTargetBuilder as an impression of a circle_emoji item with
 * entrance type target_attitude. Use the shared INSTANCE; every call writes the same three values.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class EmojiEventBuilder extends Lambda implements Function1 {
    public static final EmojiEventBuilder INSTANCE = new EmojiEventBuilder();

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public EmojiEventBuilder() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.circle_emoji);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.target_attitude);
    }
}
