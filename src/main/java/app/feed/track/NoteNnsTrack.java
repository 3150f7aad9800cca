package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Impression of the note_nns item. It is stateless, so the single INSTANCE is reused.
 */
public final class NoteNnsTrack extends Lambda implements Function1 {
    public static final NoteNnsTrack INSTANCE = new NoteNnsTrack();

    public NoteNnsTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackTargetBuilder throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_nns);
        $receiver.setAction(ActionType.impression);
    }
}
