/*
 * Sets the note id of a FloatPairBuilder for the note-list impression event built in
 * CollectionTracker.trackNoteItemImpression.
 */
package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class NoteIdImpressionTarget
        extends Lambda
        implements Function1 {
    public final NoteFeed note;

    public NoteIdImpressionTarget(NoteFeed note) {
        super(1);
        this.note = note;
    }

    /**
     * Untyped Function1 entry point: casts and delegates, so any argument that is not a
     * FloatPairBuilder throws ClassCastException.
     */
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        $receiver.setNoteId((note).getId());
    }
}
