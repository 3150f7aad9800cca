/*
 * Fills a builder with a note's id and author id. The note type is fixed to video_note instead of
 * being mapped from the feed.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;
import tracker.model.NoteType;

public final class VideoNoteBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;

    public VideoNoteBuilder(NoteFeed feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.feed.getId());
        // The type is constant, so a feed of any other type is still reported as a video note.
        floatPairBuilder.setNoteType(NoteType.video_note);
        floatPairBuilder.setUserId(this.feed.getUser().getId());
    }
}
