package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Sets the modal target with action modal_show. Like ModalHideEvent it sets no entrance, and the
 * tracker call configures no page.
 */
public final class ModalShowEvent extends Lambda implements Function1 {
    public static final ModalShowEvent INSTANCE = new ModalShowEvent();

    public ModalShowEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.loyal_fans_modal);

        trackTargetBuilder.setAction(ActionType.modal_show);
    }
}
