/*
 * Writes the captured note feed's id onto a float pair builder and nothing else.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.FloatPairBuilder;

public final class NoteIdTrack extends Lambda implements Function1 {
    public final NoteFeed val$feed;

    public NoteIdTrack(NoteFeed noteFeed) {
        super(1);
        this.val$feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // The id is read from the feed each time the callback runs, not copied at construction.
        floatPairBuilder.setNoteId(this.val$feed.getId());
    }
}
