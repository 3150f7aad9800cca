package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Records a video stop on a note_video item.
 */
public final class VideoStopAction extends Lambda implements Function1 {
    public final int position;

    public VideoStopAction(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setAction(ActionType.video_stop);
        $receiver.setItemType(ItemType.note_video);
        // The entrance is derived from the raw position through toNoteSource, without the +1 that
        // the event actions apply.
        $receiver.setEntranceType(NoteSourceMappingsKt.toNoteSource(VideoStopAction.this.position));
    }
}
