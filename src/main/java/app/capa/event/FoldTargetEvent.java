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
 * Stateless; each invocation passes four fixed values: the tag item, the target_fold action,
 * middle_entrance, and the on_the_right_side click tag.
 */
public final class FoldTargetEvent extends Lambda implements Function1 {
    public static final FoldTargetEvent INSTANCE = new FoldTargetEvent();

    public FoldTargetEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setItemType(ItemType.tag);
        builder.setAction(ActionType.target_fold);
        builder.setEntranceType(EntranceType.middle_entrance);
        builder.setClickTag(ClickTag.on_the_right_side);
    }
}
