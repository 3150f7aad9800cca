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
 * Records a tag added to a note. Item and action type are fixed, and the caller chooses the
 * entrance.
 */
public final class BindAddToNoteTag extends Lambda implements Function1 {

    public final EntranceType entranceType;

    public BindAddToNoteTag(EntranceType entranceType) {
        super(1);
        this.entranceType = entranceType;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.tag);
        receiver$0.setAction(ActionType.add_to_note);
        // This is the only value that varies between instances. No null check is made before it
        // reaches the builder.
        receiver$0.setEntranceType(this.entranceType);
    }
}
