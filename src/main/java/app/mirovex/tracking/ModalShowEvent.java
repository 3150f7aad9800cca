/*
 * Marks a target as the loyal_fans_modal with the modal_show action. trackModalShow passes the
 * shared instance to configureEvent.
 */
package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ModalShowEvent extends Lambda implements Function1 {
    public static final ModalShowEvent INSTANCE = new ModalShowEvent();

    public ModalShowEvent() {
        super(1);
    }

    /**
     * This is the Function1 bridge: it casts to TrackTargetBuilder, runs the typed invoke and
     * returns Unit.
     */
    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.loyal_fans_modal);

        // No entrance type is set here, the same as in ModalHideEvent.
        trackTargetBuilder.setAction(ActionType.modal_show);
    }
}
