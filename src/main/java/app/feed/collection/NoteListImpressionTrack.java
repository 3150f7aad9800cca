package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Marks the target as the note list with an impression action. The click and unfold variants
 * change only the action.
 */
public final class NoteListImpressionTrack
        extends Lambda
        implements Function1 {
    public static final NoteListImpressionTrack INSTANCE = new NoteListImpressionTrack();

    public NoteListImpressionTrack() {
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
        $receiver.setAction(ActionType.impression);
    }
}
