/*
 * Marks a tracking target as an impression of the product experience page target, with entrance
 * type note_source.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ProductExperienceImpressionTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Stateless shared instance; it writes the same item type and entrance type as
     * ProductExperienceClickTrack and differs only in its impression action.
     */
    public static final ProductExperienceImpressionTrack INSTANCE = new ProductExperienceImpressionTrack();

    public ProductExperienceImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.product_experience_page_target);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_source);
        return Unit.INSTANCE;
    }
}
