/*
 * Captures a NoteFeed and a source string, and on invoke copies the feed's id, its converted type,
 * its user's id and the source into a FloatPairBuilder. The feed is read at invoke time, so
 * changes made to it after construction are what get recorded.
 */
package app.feed.track.actions;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class NoteFeedEventBuilder extends Lambda implements Function1 {
    /**
     * Must be non-null with a non-null user by the time invoke runs, or a NullPointerException
     * follows.
     */
    public final NoteFeed feed;
    public final String source;
    public NoteFeedEventBuilder(NoteFeed noteFeed, String source) {
        super(1);
        this.feed = noteFeed;
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a FloatPairBuilder.
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setNoteId(this.feed.getId());
        receiver.setSource(this.source);
        // The feed's type string passes through NoteTypeHelper before becoming the note type.
        receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
        // The author id is taken from the feed's user, so getUser() returning null throws here.
        receiver.setAuthorId(this.feed.getUser().getId());
    }
}
