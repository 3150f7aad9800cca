package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state and is shared through INSTANCE.
 */
public final class TagHighlightAction extends Lambda implements Function1 {
    public static final TagHighlightAction INSTANCE = new TagHighlightAction();

    public TagHighlightAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Fixed record of a click on a tag reached through the tag_highlighted entrance, with no
     * per-call input.
     */
    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.tag);
        $receiver.setAction(ActionType.click);
        $receiver.setEntranceType(EntranceType.tag_highlighted);
    }
}
