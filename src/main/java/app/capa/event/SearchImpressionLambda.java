package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Marks a tag impression whose entrance is search result; otherwise it matches
 * TagImpressionLambda. Stateless, so the single INSTANCE is shared.
 */
public final class SearchImpressionLambda extends Lambda implements Function1 {
    public static final SearchImpressionLambda INSTANCE = new SearchImpressionLambda();

    public SearchImpressionLambda() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.search_result);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackTargetBuilder)p1));
        return Unit.INSTANCE;
    }
}
