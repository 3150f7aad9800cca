/*
 * Marks a tracking target as a click on the product experience page target, with entrance type
 * note_source.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ProductExperienceClickTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Stateless shared instance; it writes the same item type and entrance type as
     * ProductExperienceImpressionTrack and differs only in its click action.
     */
    public static final ProductExperienceClickTrack INSTANCE = new ProductExperienceClickTrack();

    public ProductExperienceClickTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.product_experience_page_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_source);
        return Unit.INSTANCE;
    }
}
