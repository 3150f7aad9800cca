package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.proto.ActionType;
import tracker.data.model.proto.EntranceType;
import tracker.data.model.proto.ItemType;
import tracker.data.model.proto.TrackTargetBuilder;

public final class NoteImpressionPiecesTrendRec extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance.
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
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Fixed triple for a note impression in the pieces trend rec entrance. It has the same
        // shape as the user and trend tag variants, with a different item type.
        receiver.a(ItemType.note);
        receiver.a(ActionType.impression);
        receiver.b(EntranceType.note_in_pieces_trend_rec);
    }
}
