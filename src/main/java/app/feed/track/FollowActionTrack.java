/*
 * Describes a follow or unfollow call on a note author from the end of a video. The action follows
 * the captured flag, the source type is derived from the captured index, and the click tag is
 * fixed.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class FollowActionTrack extends Lambda implements Function1 {
    public final boolean val$follow;
    public final int val$index;

    public FollowActionTrack(boolean z, int i) {
        super(1);
        this.val$follow = z;
        this.val$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setTargetType(ItemType.note_author);
        trackTargetBuilder.setAction(this.val$follow ? ActionType.follow_api : ActionType.unfollow_api);
        // The index is not sent directly; toNoteSource converts it into the source type.
        trackTargetBuilder.setSourceType(NoteSourceMappingsKt.toNoteSource(this.val$index));
        trackTargetBuilder.setClickTag(ClickTag.video_end_click);
    }
}
