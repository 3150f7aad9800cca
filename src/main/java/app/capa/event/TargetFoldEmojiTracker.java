package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state: a target_fold on a tag from middle_entrance, triggered by an emoji click. All
 * four fields are constants, so INSTANCE is shared.
 */
public final class TargetFoldEmojiTracker extends Lambda implements Function1 {

    public static final TargetFoldEmojiTracker INSTANCE = new TargetFoldEmojiTracker();

    public TargetFoldEmojiTracker() {
        super(1);
    }

    /**
     * Entry point for untyped calls. Anything other than a TrackTargetBuilder throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.tag);
        receiver$0.setAction(ActionType.target_fold);
        receiver$0.setEntranceType(EntranceType.middle_entrance);
        receiver$0.setClickTag(ClickTag.by_click_emoji);
    }
}
