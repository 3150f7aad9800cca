/*
 * Marks a target as the loyal_fans_modal with the modal_hide action. trackModalHide uses the
 * shared instance as the event.
 */
package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ModalHideEvent extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the object has no state.
     */
    public static final ModalHideEvent INSTANCE = new ModalHideEvent();

    public ModalHideEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");

        // Unlike the user events, this one sets no entrance type.
        trackTargetBuilder.setTargetType(ItemType.loyal_fans_modal);

        trackTargetBuilder.setAction(ActionType.modal_hide);
    }
}
