/*
 * Copies a captured NoteFeed's id, type and author user id into a FloatPairBuilder when invoked;
 * the note type goes through NoteTypeHelper.toNoteType before it is set.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteFeedIdTypeUserAction extends Lambda implements Function1 {
    public final NoteFeed $this_noteFeedIdTypeUser;

    public NoteFeedIdTypeUserAction(NoteFeed noteFeed) {
        super(1);
        this.$this_noteFeedIdTypeUser = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        // Setters run in the order id, type, user id, and each call reads the feed through its
        // getters rather than from copies taken in the constructor.
        floatPairBuilder.setNoteId(this.$this_noteFeedIdTypeUser.getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$this_noteFeedIdTypeUser.getType()));
        floatPairBuilder.setUserId(this.$this_noteFeedIdTypeUser.getUser().getId());
    }
}
