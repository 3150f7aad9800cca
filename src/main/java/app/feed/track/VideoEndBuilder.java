package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoEndBuilder extends Lambda implements Function1 {
    public final int position;

    public VideoEndBuilder(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    /**
     * Marks a video end on a note video. It sets the same item type and entrance source as the
     * start builder.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.video_end);
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setEntranceType(TrackTargetValues.entranceTypeOf(this.position));
    }
}
