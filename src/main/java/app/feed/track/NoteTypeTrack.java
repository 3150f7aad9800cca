/*
 * Fills a float pair builder with a captured feed's note id, note type and author id. The track id
 * is added too, unless the captured index is zero.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteTypeTrack extends Lambda implements Function1 {
    public final NoteFeed val$feed;
    public final int val$index;

    public NoteTypeTrack(NoteFeed noteFeed, int i) {
        super(1);
        this.val$feed = noteFeed;
        this.val$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.val$feed.getId());
        // The feed's type is converted by NoteTypeHelper.toNoteType rather than copied.
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.val$feed.getType()));
        floatPairBuilder.setAuthorId(this.val$feed.getUser().getId());
        // Index 0 leaves the track id unset, and any other value, negative included, sends it;
        // e.g. index 3 sets getTrackId().
        if (this.val$index != 0) {
            floatPairBuilder.setTrackId(this.val$feed.getTrackId());
        }
    }
}
