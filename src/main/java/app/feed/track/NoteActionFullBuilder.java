/*
 * Fills a builder with a note's identity and context, all read from the captured feed and
 * arguments when invoke runs. The note type is mapped from the feed's type by NoteTypeHelper. The
 * source type is derived from the source string, which is also stored as is, and the boolean flag
 * is written last.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteActionFullBuilder extends Lambda implements Function1 {
    public final boolean enabled;
    public final NoteFeed feed;
    public final String source;
    public final String trackId;

    public NoteActionFullBuilder(NoteFeed feed, String trackId, String source, boolean enabled) {
        super(1);
        this.feed = feed;
        this.trackId = trackId;
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((FloatPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.feed.getId());
        floatPairBuilder.setTrackId(this.trackId);
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.feed.getType()));
        // The feed must have a user. A null user throws NullPointerException here, after the note
        // id, track id and note type have already been set.
        floatPairBuilder.setUserId(this.feed.getUser().getId());
        floatPairBuilder.setSourceType(NoteTypeHelper.INSTANCE.sourceTypeOf(this.source));
        floatPairBuilder.setSource(this.source);
        floatPairBuilder.setFlag(this.enabled);
    }
}
