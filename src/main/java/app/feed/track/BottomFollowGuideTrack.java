/*
 * Fills a tracking target builder for a follow or unfollow call made from a note. The target type
 * depends on the captured guide flag and on the author's current follow state, and the action
 * depends on the captured direction.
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

public final class BottomFollowGuideTrack extends Lambda implements Function1 {
    public final boolean val$follow;
    public final boolean val$guideOnFollowed;
    public final NoteFeed val$feed;

    /**
     * Arguments arrive as guide flag, feed, follow flag, which is not the field order, so swapping
     * the two booleans silently changes the event.
     */
    public BottomFollowGuideTrack(boolean z, NoteFeed noteFeed, boolean z2) {
        super(1);
        this.val$guideOnFollowed = z;
        this.val$feed = noteFeed;
        this.val$follow = z2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Both conditions must hold for the guide type; e.g. guide flag true but author not
        // followed yields note_author.
        trackTargetBuilder.setTargetType((this.val$guideOnFollowed && this.val$feed.getUser().isFollowed()) ? ItemType.page_bottom_follow_guide : ItemType.note_author);
        trackTargetBuilder.setAction(this.val$follow ? ActionType.follow_api : ActionType.unfollow_api);
    }
}
