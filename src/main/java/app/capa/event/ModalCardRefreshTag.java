package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.event.model.ActionType;
import tracker.data.event.model.EntranceType;
import tracker.data.event.model.ItemType;
import tracker.data.event.model.TrackTargetBuilder;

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
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.target_refresh);
        trackTargetBuilder.setEntrance(EntranceType.modal_card);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
