package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoStartBuilder extends Lambda implements Function1 {
    public final int position;

    public VideoStartBuilder(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    /**
     * Marks a video start on a note video. The entrance comes from the raw position, without the +1
     * that the index actions apply.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.video_start);
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setEntranceType(TrackTargetValues.entranceTypeOf(this.position));
    }
}
