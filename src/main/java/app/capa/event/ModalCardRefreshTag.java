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
 * Fixed target_refresh event for a tag target with entrance modal_card. It holds no state, so
 * INSTANCE is shared.
 */
public final class ModalCardRefreshTag extends Lambda implements Function1 {
    public static final ModalCardRefreshTag INSTANCE = new ModalCardRefreshTag();

    public ModalCardRefreshTag() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.target_refresh);
        trackTargetBuilder.setEntranceType(EntranceType.modal_card);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
