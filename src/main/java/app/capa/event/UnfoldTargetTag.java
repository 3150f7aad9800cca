package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.event.model.ActionType;
import tracker.data.event.model.ClickTag;
import tracker.data.event.model.EntranceType;
import tracker.data.event.model.ItemType;
import tracker.data.event.model.TrackTargetBuilder;

/**
 * Fixed unfold event for a tag target: action target_unfold, entrance middle_entrance, click tag
 * on_the_right_side.
 */
public final class UnfoldTargetTag extends Lambda implements Function1 {
    public static final UnfoldTargetTag INSTANCE = new UnfoldTargetTag();

    public UnfoldTargetTag() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.target_unfold);
        trackTargetBuilder.setEntrance(EntranceType.middle_entrance);
        trackTargetBuilder.setClickTag(ClickTag.on_the_right_side);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
