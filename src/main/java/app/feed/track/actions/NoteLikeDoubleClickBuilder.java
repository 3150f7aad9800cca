/*
 * Stateless function object that marks a TrackTargetBuilder as a like on a note, tagged as a
 * double click on the note content. LikeApiEventBuilder uses the same tag with the like_api action
 * instead.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteLikeDoubleClickBuilder extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because there are no fields.
     */
    public static final NoteLikeDoubleClickBuilder INSTANCE = new NoteLikeDoubleClickBuilder();
    public NoteLikeDoubleClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-TrackTargetBuilder argument fails with ClassCastException.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.note);
        // Plain like here, as opposed to like_api in LikeApiEventBuilder.
        receiver.setAction(ActionType.like);
        receiver.setClickTag(ClickTag.like_note_content_double_click);
    }
}
