/*
 * Fills a FloatPairBuilder with a note id captured at construction and the fixed type short_note;
 * the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class ShortNoteTracker extends Lambda implements Function1 {
    public final String noteId;

    public ShortNoteTracker(String str) {
        super(1);
        this.noteId = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        // The id is passed as captured, with no null check.
        floatPairBuilder.setNoteId(this.noteId);
        // The type is constant, whatever note the id refers to.
        floatPairBuilder.setNoteType(NoteType.short_note);
    }
}
