package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.NoteType;
import tracker.model.FloatPairBuilder;

/**
 * This fills a FloatPairBuilder for a video note. Only ratio is written here, not first or
 * second.
 */
public final class VideoNoteSetter extends Lambda implements Function1 {
    public final String id;
    public final float ratio;
    public final String title;
    public final int count;

    public VideoNoteSetter(String id, float ratio, String title, int count) {
        super(1);
        this.id = id;
        this.ratio = ratio;
        this.title = title;
        this.count = count;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setId(id);
        builder.setNoteType(NoteType.video_note);
        builder.setRatio(ratio);
        builder.setName(title);
        // The count is passed to pos unchanged, without the +1 or source-index shift used by the
        // position setters.
        builder.setIndex(count);
    }
}
