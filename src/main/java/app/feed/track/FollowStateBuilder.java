/*
 * Describes a click on a note's author at the end of a video. It chooses follow or unfollow from
 * the author's current follow state and labels the subject with text derived from the item
 * position.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class FollowStateBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;
    public final int position;

    public FollowStateBuilder(NoteFeed feed, int position) {
        super(1);
        this.feed = feed;
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note_author);
        // A user who is not followed yields unfollow, and a followed user yields follow. The state
        // is read when invoke runs, not when the builder is created.
        trackTargetBuilder.setAction(!this.feed.getUser().isFollowed() ? ActionType.unfollow : ActionType.follow);
        trackTargetBuilder.setSubject(TrackTargetValues.positionText(this.position));
        trackTargetBuilder.setClickTag(ClickTag.video_end_click);
    }
}
