package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y.a.a.c.ActionType;
import y.a.a.c.ClickTag;
import y.a.a.c.EntranceType;
import y.a.a.c.ItemType;
import y.a.a.c.TrackTargetBuilder;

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
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.a(ItemType.tag);
        builder.a(ActionType.target_fold);
        builder.b(EntranceType.middle_entrance);
        builder.a(ClickTag.on_the_right_side);
    }
}
