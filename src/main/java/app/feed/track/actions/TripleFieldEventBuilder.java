/*
 * Captures a note id, a type string and an author value, and copies them into a FloatPairBuilder
 * when invoked. It matches CategorizedEventBuilder and, unlike the Link builders, sets no source.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class TripleFieldEventBuilder extends Lambda implements Function1 {
    public final String id;
    public final String type;
    public final String value;
    public TripleFieldEventBuilder(String id, String type, String value) {
        super(1);
        this.id = id;
        this.type = type;
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a FloatPairBuilder.
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setNoteId(this.id);
        // The type is converted through NoteTypeHelper on each call, not at construction.
        receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.type));
        // The field named value becomes the author id.
        receiver.setAuthorId(this.value);
    }
}
