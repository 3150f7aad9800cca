package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import y.a.a.c.ActionType;
import y.a.a.c.EntranceType;
import y.a.a.c.ItemType;
import y.a.a.c.TrackTargetBuilder;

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
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.a(ItemType.tag);
        builder.a(ActionType.add_to_note);
        builder.b(EntranceType.target_on_top_of_screen);
    }
}
