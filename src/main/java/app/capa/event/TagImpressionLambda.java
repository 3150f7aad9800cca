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
 * Marks a tag impression whose entrance is preferred recommendations. SearchImpressionLambda
 * differs only in using search_result as the entrance. Stateless, so the single INSTANCE is
 * shared.
 */
public final class TagImpressionLambda extends Lambda implements Function1 {
    public static final TagImpressionLambda INSTANCE = new TagImpressionLambda();

    public TagImpressionLambda() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.preferred_recommendations);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackTargetBuilder)p1));
        return Unit.INSTANCE;
    }
}
