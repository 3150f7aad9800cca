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
public final class SearchWordTrendingTrack extends Lambda implements Function1 {
    public static final SearchWordTrendingTrack INSTANCE = new SearchWordTrendingTrack();

    public SearchWordTrendingTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTarget.Builder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Item type, action and entrance type are set together, and each one overwrites any earlier
     * value on the builder.
     */
    public final void invoke(TrackTarget.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setItemType(ItemType.search_word_target);
        builder.setAction(ActionType.search);
        builder.setEntranceType(EntranceType.search_word_display_style_trending);
    }
}
