/*
 * Describes a click on the mini_program_goods item entered from note_binded_goods, setting item
 * type, action and entrance type on a tracking target builder; the untyped invoke casts and
 * delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class MiniProgramGoodsTracker extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves all calls.
     */
    public static final MiniProgramGoodsTracker INSTANCE = new MiniProgramGoodsTracker();

    public MiniProgramGoodsTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit.INSTANCE after delegating, as Function1 requires.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.mini_program_goods);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_goods);
    }
}
