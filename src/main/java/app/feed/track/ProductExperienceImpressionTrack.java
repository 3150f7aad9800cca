package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.EntranceType;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

public final class ProductExperienceImpressionTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final ProductExperienceImpressionTrack INSTANCE = new ProductExperienceImpressionTrack();

    public ProductExperienceImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        // Same item and entrance as ProductExperienceClickTrack, with only the action differing.
        // Keep both in step when either changes.
        trackTargetBuilder.setItemType(ItemType.product_experience_page_target);
        trackTargetBuilder.setActionType(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_source);
        return Unit.INSTANCE;
    }
}
