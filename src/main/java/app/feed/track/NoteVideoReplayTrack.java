/*
 * Fills a tracking target for replaying a note video, with item type note_video, action replay,
 * and a target id and click tag taken from a captured index.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoReplayTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Final, so each replay position needs its own instance.
     */
    public final int $index;

    public NoteVideoReplayTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setAction(ActionType.replay);
        // The target id is TrackTargetValues.indexText applied to the captured index,
        // unchanged. The replay is tagged video_end_click.
        trackTargetBuilder.setTargetId(TrackTargetValues.indexText(this.$index));
        trackTargetBuilder.setClickTag(ClickTag.video_end_click);
        return Unit.INSTANCE;
    }
}
