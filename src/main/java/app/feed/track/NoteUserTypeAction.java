/*
 * Identifies a feed item on a FloatPairBuilder by its note id, author id and converted note type,
 * plus the track id when requested. The trackFlag given at construction decides whether the track
 * id is written.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;

import tracker.model.FloatPairBuilder;

public final class NoteUserTypeAction extends Lambda implements Function1 {
    public final NoteFeed feed;
    public final int trackFlag;

    public NoteUserTypeAction(NoteFeed feed, int trackFlag) {
        super(1);
        this.feed = feed;
        this.trackFlag = trackFlag;
    }

    /**
     * Casts the argument to FloatPairBuilder and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setNoteId(NoteUserTypeAction.this.feed.getId());
        // The author id is read through getUser(), so a null user makes this line throw
        // NullPointerException.
        $receiver.setAuthorId(NoteUserTypeAction.this.feed.getUser().getId());
        // The raw feed type is mapped through NoteTypeHelper.toNoteType rather than stored
        // directly.
        $receiver.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(NoteUserTypeAction.this.feed.getType()));
        // Any non-zero flag, such as 1 or -1, writes the track id, while 0 leaves it unset.
        if (NoteUserTypeAction.this.trackFlag != 0) {
            $receiver.setTrackId(NoteUserTypeAction.this.feed.getTrackId());
        }
    }
}
