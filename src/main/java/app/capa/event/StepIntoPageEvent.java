package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Stateless; each invocation passes the tag item, the step_into_page action and the modal_card
 * entrance, with no click tag.
 */
public final class StepIntoPageEvent extends Lambda implements Function1 {
    public static final StepIntoPageEvent INSTANCE = new StepIntoPageEvent();

    public StepIntoPageEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackTargetBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setItemType(ItemType.tag);
        builder.setAction(ActionType.step_into_page);
        builder.setEntranceType(EntranceType.modal_card);
    }
}
