/*
 * Stateless function object that marks a TrackTargetBuilder as a click on the note comment page
 * target, tagged as entering the comment list by the comment button. It differs from
 * CommentFieldClickBuilder only in that click tag.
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

public final class CommentButtonClickBuilder extends Lambda implements Function1 {
    /**
     * With no fields, this one shared instance can serve every event.
     */
    public static final CommentButtonClickBuilder INSTANCE = new CommentButtonClickBuilder();
    public CommentButtonClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException unless given a TrackTargetBuilder.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.note_comment_page_target);
        receiver.setAction(ActionType.click);
        receiver.setClickTag(ClickTag.enter_cmt_list_by_click_cmt_button);
    }
}
