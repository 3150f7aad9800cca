/*
 * Stateless function object that marks a TrackTargetBuilder as a note target with the like_api
 * action. It shares the double-click like tag with NoteLikeDoubleClickBuilder, but that builder
 * sets the plain like action.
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

public final class LikeApiEventBuilder extends Lambda implements Function1 {
    /**
     * One shared instance suffices because nothing is stored.
     */
    public static final LikeApiEventBuilder INSTANCE = new LikeApiEventBuilder();
    public LikeApiEventBuilder() {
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
        receiver.setTargetType(ItemType.note);
        receiver.setAction(ActionType.like_api);
        receiver.setClickTag(ClickTag.like_note_content_double_click);
    }
}
