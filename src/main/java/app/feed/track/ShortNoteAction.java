/*
 * Fills a FloatPairBuilder with two captured strings and a fixed short_note type when invoked.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class ShortNoteAction extends Lambda implements Function1 {
    public final String $id;
    public final String $text;

    public ShortNoteAction(String str, String str2) {
        super(1);
        this.$id = str;
        this.$text = str2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.$id);
        // The second constructor argument, held in $text, is what ends up as the user id; $id
        // becomes the note id.
        floatPairBuilder.setUserId(this.$text);
        // The note type is fixed rather than mapped, unlike the NoteFeed-based actions that go
        // through NoteTypeHelper.
        floatPairBuilder.setNoteType(NoteType.short_note);
    }
}
