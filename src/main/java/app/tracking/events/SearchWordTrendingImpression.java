/*
 * Stateless function value that tags a TrackTargetBuilder as an impression of a search-word target
 * coming from the trending display-style entrance.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class SearchWordTrendingImpression extends Lambda implements Function1 {
    /**
     * Shared instance; no captured values.
     */
    public static final SearchWordTrendingImpression INSTANCE = new SearchWordTrendingImpression();

    public SearchWordTrendingImpression() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // The null check comes first, so a null builder throws before any of the three fields is
        // written.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.search_word_target);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.search_word_display_style_trending);
    }
}
