/*
 * Describes a note on a float-pair builder from four captured strings, mapping the type through
 * NoteTypeHelper.toNoteType and the extra through encodeText.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteSourceTrack extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final String $extra;
    public final String $noteId;
    public final String $noteType;
    public final String $userId;

    /**
     * Parameter order is note id, note type, user id, extra, which differs from the setter order
     * below.
     */
    public NoteSourceTrack(String str, String str2, String str3, String str4) {
        super(1);
        this.$noteId = str;
        this.$noteType = str2;
        this.$userId = str3;
        this.$extra = str4;
    }

    @Override
    public final Unit invoke(FloatPairBuilder floatPairBuilder) {
        floatPairBuilder.setNoteId(this.$noteId);
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$noteType));
        floatPairBuilder.setUserId(this.$userId);
        NoteTypeHelper valueEncoder = NoteTypeHelper.INSTANCE;
        String str = this.$extra;
        // A null extra becomes the empty string before encoding, so encodeText is never handed
        // null from here.
        if (str == null) {
            str = "";
        }
        floatPairBuilder.setExtra(valueEncoder.encodeText(str));
        return Unit.INSTANCE;
    }
}
