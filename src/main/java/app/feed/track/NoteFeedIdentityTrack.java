/*
 * Describes a note feed on a float-pair builder: its note id, its author's user id, and a note
 * type converted from the feed's type by NoteTypeHelper.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteFeedIdentityTrack extends Lambda<Unit> implements Function1<FloatPairBuilder, Unit> {
    public final NoteFeed $feed;

    public NoteFeedIdentityTrack(NoteFeed noteFeed) {
        super(1);
        this.$feed = noteFeed;
    }

    @Override
    public final Unit invoke(FloatPairBuilder floatPairBuilder) {
        floatPairBuilder.setNoteId(this.$feed.getId());
        // getUser() is used with no null check, so the feed must carry a user or this throws
        // NullPointerException.
        floatPairBuilder.setUserId(this.$feed.getUser().getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$feed.getType()));
        return Unit.INSTANCE;
    }
}
