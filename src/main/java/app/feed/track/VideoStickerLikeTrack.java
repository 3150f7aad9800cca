/*
 * Stateless callback recording a like action on the img_video_sticker target type. It captures
 * nothing, so one shared INSTANCE is reused.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoStickerLikeTrack extends Lambda implements Function1 {
    public static final VideoStickerLikeTrack INSTANCE = new VideoStickerLikeTrack();

    public VideoStickerLikeTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each call writes the same fixed pair of target type and action.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setTargetType(ItemType.img_video_sticker);
        trackTargetBuilder.setAction(ActionType.like);
    }
}
