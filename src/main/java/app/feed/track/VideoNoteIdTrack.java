/*
 * Fills a float pair builder with a captured feed's note id and author id, and marks the note type
 * as video.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteIdTrack extends Lambda implements Function1 {
    public final NoteFeed val$feed;

    public VideoNoteIdTrack(NoteFeed noteFeed) {
        super(1);
        this.val$feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.val$feed.getId());
        // The type is fixed to video_note whatever the feed's own type is, unlike the
        // NoteTypeHelper conversion used elsewhere for notes.
        floatPairBuilder.setNoteType(NoteType.video_note);
        floatPairBuilder.setAuthorId(this.val$feed.getUser().getId());
    }
}
