/*
 * Sets a TrackTargetBuilder with item type note_compose_target and action goto_page. trackGotoPage
 * sends it through configureEvent, and no other target fields are set.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GotoPageSetter extends Lambda implements Function1 {

    /**
     * The class holds no state, so one shared INSTANCE serves every trackGotoPage call.
     */
    public static final GotoPageSetter INSTANCE = new GotoPageSetter();

    public GotoPageSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Both values are constants, so every invocation writes exactly the same target fields.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_compose_target);
        trackTargetBuilder.setAction(ActionType.goto_page);
    }
}
