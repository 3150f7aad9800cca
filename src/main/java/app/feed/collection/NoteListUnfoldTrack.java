package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Marks the target as the note list with the target_unfold action. The click and impression
 * variants differ only here.
 */
public final class NoteListUnfoldTrack
        extends Lambda
        implements Function1 {
    public static final NoteListUnfoldTrack INSTANCE = new NoteListUnfoldTrack();

    public NoteListUnfoldTrack() {
        super(1);
    }

    /**
     * A builder that is not a TrackTargetBuilder fails with ClassCastException.
     */
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.a;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        $receiver.setItemType(ItemType.portfolio_note_list);
        $receiver.setAction(ActionType.target_unfold);
    }
}
