/*
 * Stateless function object that stamps a TrackTargetBuilder with a fixed item type, a search
 * action and a fixed entrance type; no input changes what is written.
 */
package app.tracking.events;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackTargetBuilder;

public final class SearchWordTrendingTrack extends Lambda implements Function1 {
    /**
     * The class holds no fields, so this one shared instance gives the same result as any new
     * instance.
     */
    public static final SearchWordTrendingTrack INSTANCE = new SearchWordTrendingTrack();

    public SearchWordTrendingTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Throws on a null builder first, so none of these three fields is set in that case.
        builder.setItemType(ItemType.search_word_target);
        builder.setAction(ActionType.search);
        builder.setEntranceType(EntranceType.search_word_display_style_trending);
    }
}
