/*
 * Fills a builder with a note's id, its note type and the author's user id. NoteTypeHelper maps
 * the note type from the feed's type.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteFeedIdentityBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteFeedIdentityBuilder(NoteFeed feed) {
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
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
        // This sets the same three fields as NoteFeedTrackingBuilder in a different order. A null
        // user throws here after the id and type are set.
        floatPairBuilder.setUserId(this.feed.getUser().getId());
    }
}
