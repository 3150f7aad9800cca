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
 * Only the entrance varies; item type and action are fixed to tag and add_to_note.
 */
public final class TagAddToNoteEvent extends Lambda implements Function1 {
    public final EntranceType entranceType;

    public TagAddToNoteEvent(EntranceType entranceType) {
        super(1);
        this.entranceType = entranceType;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setItemType(ItemType.tag);
        builder.setAction(ActionType.add_to_note);
        // entranceType is forwarded unchecked, so a null here reaches the builder.
        builder.setEntranceType(this.entranceType);
    }
}
