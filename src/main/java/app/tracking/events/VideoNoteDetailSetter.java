package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.NoteType;
import tracker.model.FloatPairBuilder;

/**
 * This works like VideoNoteSetter, but records x and y as first and second instead of a ratio.
 */
public final class VideoNoteDetailSetter extends Lambda implements Function1 {
    public final String id;
    public final String title;
    public final float x;
    public final float y;
    public final int count;

    public VideoNoteDetailSetter(String id, String title, float x, float y, int count) {
        super(1);
        this.id = id;
        this.title = title;
        this.x = x;
        this.y = y;
        this.count = count;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Each captured value goes to its own builder field. The count reaches pos with no offset
        // applied.
        builder.setId(id);
        builder.setNoteType(NoteType.video_note);
        builder.setName(title);
        builder.setFirst(x);
        builder.setSecond(y);
        builder.setIndex(count);
    }
}
