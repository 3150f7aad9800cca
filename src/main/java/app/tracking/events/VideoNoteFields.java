/*
 * Function value that fills a FloatPairBuilder with a captured note id, the fixed video_note type,
 * a float ratio, a source string and an index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteFields extends Lambda implements Function1 {
    public final String $noteId;
    public final float $coverImageWidthRatio;
    public final String $noteTag;
    public final int $bannerIdx;

    public VideoNoteFields(String str, float f, String str2, int i) {
        super(1);
        this.$noteId = str;
        this.$coverImageWidthRatio = f;
        this.$noteTag = str2;
        this.$bannerIdx = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.$noteId);
        // The type is fixed here rather than derived from the id, unlike NameAndEncodedValue,
        // which maps it through NoteTypeHelper.
        floatPairBuilder.setNoteType(NoteType.video_note);
        floatPairBuilder.setRatio(this.$coverImageWidthRatio);
        // The captured $noteTag goes to setSource, and $bannerIdx goes to setIndex unchanged, with
        // no one-based shift.
        floatPairBuilder.setSource(this.$noteTag);
        floatPairBuilder.setIndex(this.$bannerIdx);
    }
}
