package app.feed.collection;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.FloatPairBuilder;

/**
 * Puts the clicked note's id on the builder. The note is read only when invoked and must not be
 * null then.
 */
public final class NoteIdClickTarget
        extends Lambda
        implements Function1 {
    public final NoteFeed note;

    public NoteIdClickTarget(NoteFeed note) {
        super(1);
        this.note = note;
    }

    /**
     * A builder that is not a FloatPairBuilder throws ClassCastException.
     */
    public Object invoke(Object builder) {
        invoke((FloatPairBuilder) builder);
        return Unit.a;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        $receiver.noteId((note).getId());
    }
}
