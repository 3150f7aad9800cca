/*
 * Sets a target builder's user id to the id of the user attached to the captured note feed.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class NoteFeedUserIdTrack extends Lambda<Unit> implements Function1<TargetBuilder, Unit> {
    public final NoteFeed $feed;

    public NoteFeedUserIdTrack(NoteFeed noteFeed) {
        super(1);
        this.$feed = noteFeed;
    }

    @Override
    public final Unit invoke(TargetBuilder targetBuilder) {
        // Both $feed and its getUser() result are dereferenced directly; either being null throws
        // NullPointerException.
        targetBuilder.setUserId(this.$feed.getUser().getId());
        return Unit.INSTANCE;
    }
}
