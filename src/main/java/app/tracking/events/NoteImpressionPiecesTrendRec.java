/*
 * Stateless function object that tags a TrackTargetBuilder as an impression of a note entered
 * through note_in_pieces_trend_rec.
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

public final class NoteImpressionPiecesTrendRec extends Lambda implements Function1 {
    /**
     * Shared singleton; as nothing is captured, reusing it across events cannot carry one event's
     * data into another.
     */
    public static final NoteImpressionPiecesTrendRec INSTANCE = new NoteImpressionPiecesTrendRec();

    public NoteImpressionPiecesTrendRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        // A null builder throws here before any of the three fields is set.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.note);
        receiver.setAction(ActionType.impression);
        receiver.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}
