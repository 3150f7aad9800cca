package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Fixed impression event for a tag target with entrance target_on_top_of_screen. It holds no
 * state, so INSTANCE is shared.
 */
public final class ImpressionTag extends Lambda implements Function1 {
    public static final ImpressionTag INSTANCE = new ImpressionTag();

    public ImpressionTag() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.target_on_top_of_screen);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
