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
 * Fixed add_to_note event for a tag target with entrance search_word_display_style_history. It
 * holds no state, so INSTANCE is shared.
 */
public final class AddToNoteTag extends Lambda implements Function1 {
    public static final AddToNoteTag INSTANCE = new AddToNoteTag();

    public AddToNoteTag() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.add_to_note);
        trackTargetBuilder.setEntranceType(EntranceType.search_word_display_style_history);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
