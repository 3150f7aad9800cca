/*
 * Function object that fills a FloatPairBuilder for a video note: note id, two scroll floats, a
 * source string and a position, all captured at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteFloatParams extends Lambda implements Function1 {
    public final float $endScroll;
    public final String $noteId;
    public final int $position;
    public final String $source;
    public final float $startScroll;

    /**
     * Parameter order differs from field order: note id, start scroll, end scroll, source, then
     * position.
     */
    public VideoNoteFloatParams(String str, float f, float f2, String str2, int i) {
        super(1);
        this.$noteId = str;
        this.$startScroll = f;
        this.$endScroll = f2;
        this.$source = str2;
        this.$position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setNoteId(this.$noteId);
        receiver.setNoteType(NoteType.video_note);
        receiver.setFirst(this.$startScroll);
        receiver.setSecond(this.$endScroll);
        receiver.setSource(this.$source);
        // The position is written as given with no +1 or source-index shift, unlike the
        // TrackEventBuilder recorders.
        receiver.setIndex(this.$position);
    }
}
