package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracker.model.ActionType;
import app.tracker.model.EntranceType;
import app.tracker.model.ItemType;
import app.tracker.model.TrackTargetBuilder;

/**
 * Stateless filler for the impression of a search_word_target item. Here the entrance is the
 * trending display style, not a note placement.
 */
public final class SearchWordTrendingImpression extends Lambda implements Function1 {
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
        // A null builder throws before any of the three values is set.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.a(ItemType.search_word_target);
        trackTargetBuilder.a(ActionType.impression);
        trackTargetBuilder.b(EntranceType.search_word_display_style_trending);
    }
}
