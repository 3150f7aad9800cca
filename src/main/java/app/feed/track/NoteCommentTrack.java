/*
 * Sets only the note-comment item type on a tracking target builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteCommentTrack extends Lambda implements Function1 {
    public static final NoteCommentTrack INSTANCE = new NoteCommentTrack();

    public NoteCommentTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The action, entrance type and click tag keep whatever values the builder already had.
        $receiver.setItemType(ItemType.note_comment);
    }
}
