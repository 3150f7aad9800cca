/*
 * Shared event block that marks a note as the target with the share_attempt action and the
 * share_feed_note_head click tag; NoteTracker attaches it in trackNoteComment.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;
import tracker.model.ClickTag;
import tracker.model.ItemType;

public final class ShareNoteEvent extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * The class has no fields, so this one instance serves every call on any thread.
     */
    public static final ShareNoteEvent INSTANCE = new ShareNoteEvent();

    public ShareNoteEvent() {
        super(1);
    }

    @Override
    public Unit invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTargetType(ItemType.note);
        builder.setAction(ActionType.share_attempt);
        builder.setClickTag(ClickTag.share_feed_note_head);
        return Unit.INSTANCE;
    }
}
