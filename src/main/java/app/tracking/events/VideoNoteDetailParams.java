/*
 * Applied to a FloatPairBuilder, writes the captured id, two float scores, a name and a count. The
 * note type is always set to video_note, whatever the other captured values are.
 */
package app.tracking.events;

import tracker.model.NoteType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.FloatPairBuilder;

public final class VideoNoteDetailParams extends Lambda implements Function1 {
    public final int $count;
    public final String $id;
    public final String $name;
    public final float $scoreX;
    public final float $scoreY;

    /**
     * The constructor order is id, scoreX, scoreY, name, count; the two floats share a type, so
     * swapping them at a call site still compiles.
     */
    public VideoNoteDetailParams(String str, float f2, float f3, String str2, int i2) {
        super(1);
        this.$id = str;
        this.$scoreX = f2;
        this.$scoreY = f3;
        this.$name = str2;
        this.$count = i2;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means any argument that is not a FloatPairBuilder fails with
        // ClassCastException.
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setId(this.$id);
        builder.setNoteType(NoteType.video_note);
        builder.setScoreX(this.$scoreX);
        builder.setScoreY(this.$scoreY);
        builder.setName(this.$name);
        builder.setCount(this.$count);
    }
}
