/*
 * Stateless Function1 that tags a TrackTargetBuilder with item type note_author, a click action
 * and the goto_by_slide click tag.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteMusicGotoSlideAction extends Lambda implements Function1 {
    /**
     * One shared instance, reusable since nothing is stored per call.
     */
    public static final NoteMusicGotoSlideAction INSTANCE = new NoteMusicGotoSlideAction();

    public NoteMusicGotoSlideAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes this cast and is rejected by the not-null check in the typed
        // overload.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_author);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setClickTag(ClickTag.goto_by_slide);
    }
}
