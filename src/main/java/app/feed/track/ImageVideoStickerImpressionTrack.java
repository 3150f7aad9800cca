/*
 * Describes a tracking target as an impression of an image or video sticker by setting item type
 * img_video_sticker and action impression.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ImageVideoStickerImpressionTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Stateless shared instance; each invoke writes the same two values.
     */
    public static final ImageVideoStickerImpressionTrack INSTANCE = new ImageVideoStickerImpressionTrack();

    public ImageVideoStickerImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.img_video_sticker);
        trackTargetBuilder.setAction(ActionType.impression);
        return Unit.INSTANCE;
    }
}
