package app.tracking.events;

import analytics.tracker.model.proto.ActionType;
import analytics.tracker.model.proto.EntranceType;
import analytics.tracker.model.proto.ItemType;
import analytics.tracker.model.proto.TrackTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so the shared INSTANCE is reused.
 */
public final class LiveModuleClickTrack extends Lambda implements Function1 {
    public static final LiveModuleClickTrack INSTANCE = new LiveModuleClickTrack();

    public LiveModuleClickTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTarget.Builder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Same item type and entrance type as LiveModuleImpressionTrack. Only the action differs, so a
     * change to either shared field must be made in both.
     */
    public final void invoke(TrackTarget.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setItemType(ItemType.live_module_page_target);
        builder.setAction(ActionType.click);
        builder.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}
