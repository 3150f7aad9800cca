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
 * Tag target event whose action follows isSelect: true logs target_select_one, false logs
 * target_deselect_one. The entrance is always target_attitude.
 */
public final class TargetSelectToggle extends Lambda implements Function1 {
    public final boolean isSelect;

    public TargetSelectToggle(boolean z) {
        super(1);
        this.isSelect = z;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(this.isSelect ? ActionType.target_select_one : ActionType.target_deselect_one);
        trackTargetBuilder.setEntranceType(EntranceType.target_attitude);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}
