package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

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
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.target_unfold);
        trackTargetBuilder.setEntranceType(EntranceType.middle_entrance);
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
