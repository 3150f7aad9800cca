package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.EntranceType;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

/**
 * Stateless, so the single INSTANCE is shared. Marks a click on the product_experience_page_target
 * item with the note_source entrance.
 */
public final class ProductExperienceClickTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final ProductExperienceClickTrack INSTANCE = new ProductExperienceClickTrack();

    public ProductExperienceClickTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.product_experience_page_target);
        trackTargetBuilder.setActionType(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_source);
        return Unit.INSTANCE;
    }
}
