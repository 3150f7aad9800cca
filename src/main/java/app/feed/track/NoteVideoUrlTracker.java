/*
 * Fills a FloatPairBuilder for a video note with its id, the fixed type video_note, and a URL
 * recorded both encoded and raw; the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class NoteVideoUrlTracker extends Lambda implements Function1 {
    public final String id;
    public final String url;

    public NoteVideoUrlTracker(String str, String url) {
        super(1);
        this.id = str;
        this.url = url;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        floatPairBuilder.setNoteId(this.id);
        floatPairBuilder.setNoteType(NoteType.video_note);
        // NoteTypeHelper produces the encoded form; the raw URL follows, so both forms are
        // recorded.
        floatPairBuilder.setEncodedUrl(NoteTypeHelper.INSTANCE.encodeUrl(this.url));
        floatPairBuilder.setUrl(this.url);
    }
}
