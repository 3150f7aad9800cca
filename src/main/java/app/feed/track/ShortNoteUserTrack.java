/*
 * Fills a float-pair builder with a captured note id and user id, and sets the note type to
 * short_note in every case.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.NoteType;
import tracker.model.FloatPairBuilder;

public final class ShortNoteUserTrack extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final String $noteId;
    public final String $userId;

    /**
     * The first argument is the note id and the second the user id; both pass through unchanged,
     * null included.
     */
    public ShortNoteUserTrack(String str, String str2) {
        super(1);
        this.$noteId = str;
        this.$userId = str2;
    }

    @Override
    public final Unit invoke(FloatPairBuilder floatPairBuilder) {
        floatPairBuilder.setNoteId(this.$noteId);
        floatPairBuilder.setUserId(this.$userId);
        floatPairBuilder.setNoteType(NoteType.short_note);
        return Unit.INSTANCE;
    }
}
