/*
 * Fills a tracking target with a fixed item type and action; callers share the stateless INSTANCE
 * as a one-argument function, whose untyped invoke casts its argument and forwards to the typed
 * invoke.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoStickerLikeApiTrack extends Lambda implements Function1 {
    public static final VideoStickerLikeApiTrack INSTANCE = new VideoStickerLikeApiTrack();

    public VideoStickerLikeApiTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // A non-TrackTargetBuilder argument fails here with a ClassCastException.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        // A null builder throws here, before either setter runs.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.img_video_sticker);
        // Always sends like_api with img_video_sticker. Unlike LikeStateTrack, which chooses by a
        // flag, there is no unlike path.
        $receiver.setAction(ActionType.like_api);
    }
}
