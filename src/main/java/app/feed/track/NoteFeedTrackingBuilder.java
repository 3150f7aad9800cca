/*
 * Fills a builder with a note's id, the author's user id and the note type. NoteTypeHelper maps
 * the type from the feed's type.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteFeedTrackingBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteFeedTrackingBuilder(NoteFeed feed) {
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
        // The user id is set before the type. A null user therefore throws before any note type is
        // written, leaving only the note id set.
        floatPairBuilder.setUserId(this.feed.getUser().getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
    }
}
