/*
 * A Function1 that copies a captured NoteFeed's id, its user's id and its converted type onto a
 * FloatPairBuilder, where NoteTypeHelper maps the feed type to a tracker note type.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import tracker.model.FloatPairBuilder;
import app.feed.note.util.NoteTypeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteFeedTrackBuilder extends Lambda implements Function1 {
    /**
     * Captured at construction and read on each invoke, so later changes to the feed show up in
     * later calls.
     */
    public final NoteFeed feed;

    public NoteFeedTrackBuilder(NoteFeed noteFeed) {
        super(1);
        this.feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.feed.getId());
        // The feed and its user are both dereferenced here, so neither may be null when invoke
        // runs.
        floatPairBuilder.setUserId(this.feed.getUser().getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
    }
}
