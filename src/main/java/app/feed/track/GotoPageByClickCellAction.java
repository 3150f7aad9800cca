/*
 * Stateless Function1 that sets only the click tag goto_page_by_click_cell on a
 * TrackTargetBuilder; its other fields are left as they are.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ClickTag;
import tracker.model.TrackTargetBuilder;

public final class GotoPageByClickCellAction extends Lambda implements Function1 {
    public static final GotoPageByClickCellAction INSTANCE = new GotoPageByClickCellAction();

    public GotoPageByClickCellAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes this cast and is then rejected by the not-null check in the typed
        // overload.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setClickTag(ClickTag.goto_page_by_click_cell);
    }
}
