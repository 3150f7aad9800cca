/*
 * Copies a note feed's id, converted type and author id onto a FloatPairBuilder; the untyped
 * invoke casts its argument and delegates.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.note.util.NoteTypeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class NoteFeedTracker extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteFeedTracker(NoteFeed noteFeed) {
        super(1);
        this.feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        // Values are read from the feed at call time, not at construction.
        floatPairBuilder.setNoteId(this.feed.getId());
        // NoteTypeHelper maps the raw feed type into the tracker's note type.
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
        // If getUser() returns null, this line throws NullPointerException.
        floatPairBuilder.setUserId(this.feed.getUser().getId());
    }
}
