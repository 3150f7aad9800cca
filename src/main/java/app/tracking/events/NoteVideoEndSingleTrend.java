/*
 * Stateless function value that marks a TrackTargetBuilder as a video-end action on a video note
 * from the single-trend recommendation entrance.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoEndSingleTrend extends Lambda implements Function1 {
    /**
     * Single shared instance; it carries no captured values.
     */
    public static final NoteVideoEndSingleTrend INSTANCE = new NoteVideoEndSingleTrend();

    public NoteVideoEndSingleTrend() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Uses note_video as the item type, where the impression classes use note.
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setAction(ActionType.video_end);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_trend_rec);
    }
}
