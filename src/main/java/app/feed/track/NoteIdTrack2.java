/*
 * Writes only the captured feed's note id onto a float-pair builder and sets no other field.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class NoteIdTrack2 extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final NoteFeed $feed;

    public NoteIdTrack2(NoteFeed noteFeed) {
        super(1);
        this.$feed = noteFeed;
    }

    @Override
    public final Unit invoke(FloatPairBuilder floatPairBuilder) {
        // getId is read at each invoke, so the value reflects the feed object as it is then, not
        // as it was at construction.
        floatPairBuilder.setNoteId(this.$feed.getId());
        return Unit.INSTANCE;
    }
}
