/*
 * Captures four strings at construction and, when invoked, copies them into a FloatPairBuilder.
 * The id becomes the note id, the name becomes the source, the type is converted to the note type,
 * and the value becomes the author id. LinkClick, LinkShow, LinkStay and LinkView builders do
 * exactly the same.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class LinkActionEventBuilder extends Lambda implements Function1 {
    public final String id;
    public final String name;
    public final String type;
    public final String value;
    public LinkActionEventBuilder(String id, String name, String type, String value) {
        super(1);
        this.id = id;
        this.name = name;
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
        receiver.setSource(this.name);
        // NoteTypeHelper converts the stored type string on each call, not at construction.
        receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.type));
        // The field named value fills the author id.
        receiver.setAuthorId(this.value);
    }
}
