package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state: a tag added to a note from the modal_card entrance. The shared INSTANCE serves
 * every caller.
 */
public final class ModalCardTracker extends Lambda implements Function1 {

    public static final ModalCardTracker INSTANCE = new ModalCardTracker();

    public ModalCardTracker() {
        super(1);
    }

    /**
     * Raw bridge. Anything other than a TrackTargetBuilder throws ClassCastException.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.tag);
        receiver$0.setAction(ActionType.add_to_note);
        receiver$0.setEntranceType(EntranceType.modal_card);
    }
}
