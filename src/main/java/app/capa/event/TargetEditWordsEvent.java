package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state, so the shared INSTANCE can be reused; every invocation passes the same three
 * fixed values.
 */
public final class TargetEditWordsEvent extends Lambda implements Function1 {
    public static final TargetEditWordsEvent INSTANCE = new TargetEditWordsEvent();

    public TargetEditWordsEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        // A builder of any other type fails this cast with ClassCastException.
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setItemType(ItemType.tag);
        builder.setAction(ActionType.target_edit);
        builder.setClickTag(ClickTag.words_editor);
    }
}
