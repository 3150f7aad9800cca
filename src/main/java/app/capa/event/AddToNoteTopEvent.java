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
 * Stateless; each invocation passes the tag item, the add_to_note action and the
 * target_on_top_of_screen entrance, with no click tag.
 */
public final class AddToNoteTopEvent extends Lambda implements Function1 {
    public static final AddToNoteTopEvent INSTANCE = new AddToNoteTopEvent();

    public AddToNoteTopEvent() {
        super(1);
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
        builder.setEntranceType(EntranceType.target_on_top_of_screen);
    }
}
