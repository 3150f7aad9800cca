/*
 * Describes a tap on a follow control for a note's author. Both the action and the target type are
 * chosen from whether the author is already followed.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class UnfollowAttemptTrack extends Lambda implements Function1 {
    public final boolean val$guideOnUnfollowed;
    public final NoteFeed val$feed;

    public UnfollowAttemptTrack(boolean z, NoteFeed noteFeed) {
        super(1);
        this.val$guideOnUnfollowed = z;
        this.val$feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The guide type is used only when the guide flag is set and the author is not followed;
        // otherwise the target type is note_author.
        trackTargetBuilder.setTargetType((this.val$guideOnUnfollowed && !this.val$feed.getUser().isFollowed()) ? ItemType.page_bottom_follow_guide : ItemType.note_author);
        // A followed author means an unfollow attempt, and an unfollowed one means follow; e.g.
        // guide on and not followed gives page_bottom_follow_guide with follow.
        trackTargetBuilder.setAction(this.val$feed.getUser().isFollowed() ? ActionType.unfollow_attempt : ActionType.follow);
    }
}
