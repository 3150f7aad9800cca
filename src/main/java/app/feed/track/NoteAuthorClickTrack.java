/*
 * Sets the note-author item type and a click action on a tracking target builder; the entrance
 * type and all other fields are left as they were.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteAuthorClickTrack extends Lambda implements Function1 {
    /**
     * The class captures no state, so one shared INSTANCE serves every call.
     */
    public static final NoteAuthorClickTrack INSTANCE = new NoteAuthorClickTrack();

    public NoteAuthorClickTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_author);
        $receiver.setAction(ActionType.click);
    }
}
