/*
 * Fills a FloatPairBuilder with a video note's id and its author's user id, taken from a captured
 * note feed, and sets the note type to video_note.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteUserTrack extends Lambda implements Function1 {
    public final NoteFeed feed;

    public VideoNoteUserTrack(NoteFeed feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Both ids are read from feed at call time; feed and its user must be non-null or this
        // throws NullPointerException.
        $receiver.setNoteId(this.feed.getId());
        $receiver.setNoteType(NoteType.video_note);
        $receiver.setUserId(this.feed.getUser().getId());
    }
}
