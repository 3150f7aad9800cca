/*
 * Sets a TrackTargetBuilder with item type tag, entrance type tag_related_pages and the given
 * action. trackTagAction pairs it with TagTargetSetter, which supplies the tag's id, name and
 * source.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelatedPagesSetter extends Lambda implements Function1 {

    public final ActionType action;

    public RelatedPagesSetter(ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same item type as RelatedTagActionSetter; only the entrance type differs,
     * tag_related_pages here and tag_related_tag there.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setEntranceType(EntranceType.tag_related_pages);
        trackTargetBuilder.setAction(this.action);
    }
}
