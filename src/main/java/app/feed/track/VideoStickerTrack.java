package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Target for unfolding an image or video sticker in a modal card. It is stateless, with one shared
 * INSTANCE.
 */
public final class VideoStickerTrack extends Lambda implements Function1 {
    public static final VideoStickerTrack INSTANCE = new VideoStickerTrack();

    public VideoStickerTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackTargetBuilder throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.img_video_sticker);
        $receiver.setAction(ActionType.target_unfold);
        $receiver.setEntranceType(EntranceType.modal_card);
    }
}
