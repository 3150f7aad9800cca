package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

/**
 * Stateless singleton marking an impression of the img_video_sticker item. No target id or
 * entrance type is set here.
 */
public final class ImageVideoStickerImpressionTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final ImageVideoStickerImpressionTrack INSTANCE = new ImageVideoStickerImpressionTrack();

    public ImageVideoStickerImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.img_video_sticker);
        trackTargetBuilder.setActionType(ActionType.impression);
        return Unit.INSTANCE;
    }
}
