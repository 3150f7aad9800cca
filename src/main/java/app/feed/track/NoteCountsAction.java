package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

/**
 * Copies the four engagement counts of a note feed into the builder.
 */
public final class NoteCountsAction extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteCountsAction(NoteFeed feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Each count is narrowed with an int cast, so a value outside the int range is not carried
        // over intact.
        $receiver.setCollectedCount((int) NoteCountsAction.this.feed.getCollectedCount());
        $receiver.setLikedCount((int) NoteCountsAction.this.feed.getLikedCount());
        $receiver.setCommentsCount((int) NoteCountsAction.this.feed.getCommentsCount());
        $receiver.setSharedCount((int) NoteCountsAction.this.feed.getSharedCount());
    }
}
