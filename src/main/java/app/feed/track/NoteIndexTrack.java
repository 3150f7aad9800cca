package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Marks a note target whose entrance is derived from the raw index.
 */
public final class NoteIndexTrack extends Lambda implements Function1 {
    public final int index;

    public NoteIndexTrack(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.note);
        // Unlike in the page-index tracks, the index is not shifted by one here.
        $receiver.setEntranceType(NoteSourceMappingsKt.toNoteSource(this.index));
    }
}
