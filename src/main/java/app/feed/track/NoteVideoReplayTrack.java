package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.ClickTag;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

public final class NoteVideoReplayTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public final int $index;

    public NoteVideoReplayTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.note_video);
        trackTargetBuilder.setActionType(ActionType.replay);
        // The target id is VoteStickerController.indexText applied to the captured index,
        // unchanged. The replay is tagged video_end_click.
        trackTargetBuilder.setTargetId(VoteStickerController.indexText(this.$index));
        trackTargetBuilder.setClickTag(ClickTag.video_end_click);
        return Unit.INSTANCE;
    }
}
