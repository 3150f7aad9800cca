/*
 * Copies a captured point, text and index into a float pair builder. The text is mapped through
 * NoteTypeHelper into a note type name rather than stored raw.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class FloatTextIndexTrack extends Lambda implements Function1 {
    public final int val$index;
    public final String val$text;
    public final float val$x;
    public final float val$y;

    /**
     * The constructor takes x, y, text, index in that order, and the coordinates are kept exactly
     * as given.
     */
    public FloatTextIndexTrack(float f, float f2, String str, int i) {
        super(1);
        this.val$x = f;
        this.val$y = f2;
        this.val$text = str;
        this.val$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setX(this.val$x);
        floatPairBuilder.setY(this.val$y);
        // Only the converted type name is written; the raw text itself never reaches the builder.
        floatPairBuilder.setNoteTypeName(NoteTypeHelper.INSTANCE.toNoteTypeName(this.val$text));
        floatPairBuilder.setIndex(this.val$index);
    }
}
