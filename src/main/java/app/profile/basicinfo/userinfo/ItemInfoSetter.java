/*
 * Copies user id, type and position from optional BrandUserTrackData into a Frame.Builder, the
 * frame section of each event built by RecommendUserTracker.buildTrackEvent. invoke delegates to
 * fillItemInfo and returns Unit.
 */
package app.profile.basicinfo.userinfo;

import app.profile.track.data.BrandUserTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.Frame;

/**
 * Generic Function1, so invoke receives a Frame.Builder directly with no cast.
 */
public final class ItemInfoSetter extends Lambda<Unit> implements Function1<Frame.Builder, Unit> {
    /**
     * May be null; fillItemInfo then writes a null user id and 0 for both type and position.
     */
    public final BrandUserTrackData $trackData;

    public ItemInfoSetter(BrandUserTrackData trackData) {
        super(1);
        this.$trackData = trackData;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Frame.Builder trackItemBuilder) {
        fillItemInfo(trackItemBuilder);
        return Unit.INSTANCE;
    }

    /**
     * Each field gets its own null check, so null track data never throws here: data with type 2
     * and position 5 writes 2 and 5, while null data writes 0 and 0.
     */
    public final void fillItemInfo(Frame.Builder trackItemBuilder) {
        trackItemBuilder.setUserId(this.$trackData != null ? this.$trackData.getUserId() : null);
        BrandUserTrackData trackData = this.$trackData;
        trackItemBuilder.setUserType(trackData != null ? trackData.getUserType() : 0);
        BrandUserTrackData trackData2 = this.$trackData;
        trackItemBuilder.setUserPosition(trackData2 != null ? trackData2.getUserPosition() : 0);
    }
}
