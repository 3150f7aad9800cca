/*
 * Records a click on a note video segment, with the entrance type mapped from the index given at
 * construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class VideoSegmentClickTrack extends Lambda implements Function1 {
    public final int index;

    public VideoSegmentClickTrack(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.note_video_segment);
        $receiver.setAction(ActionType.click);
        // The raw index goes to NoteSourceMappingsKt.toNoteSource with no one-based shift. This is
        // the same mapping PlayModeImpressionTrack applies to its play mode.
        $receiver.setEntranceType(NoteSourceMappingsKt.toNoteSource(index));
    }
}
