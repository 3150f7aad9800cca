/*
 * Stateless function object, shared through INSTANCE, that marks a TrackTargetBuilder with a fixed
 * item type, action and entrance type; every call writes the same three values.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LiveModulePageSlideTrendRec extends Lambda implements Function1 {
    /**
     * Holding no captured state, one shared instance serves all callers, so no per-event
     * allocation is needed.
     */
    public static final LiveModulePageSlideTrendRec INSTANCE = new LiveModulePageSlideTrendRec();

    public LiveModulePageSlideTrendRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.live_module_page_target);
        receiver.setAction(ActionType.slide_to_left);
        receiver.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}
