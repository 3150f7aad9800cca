/*
 * Writes a captured NoteFeed's id, author user id and mapped note type into a FloatPairBuilder;
 * the raw feed type is converted with NoteTypeHelper.toNoteType.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.note.util.NoteTypeHelper;
import tracker.model.FloatPairBuilder;

public final class NoteFeedIdUserTypeAction extends Lambda implements Function1 {
    public final NoteFeed $this_noteFeedIdUserType;

    public NoteFeedIdUserTypeAction(NoteFeed noteFeed) {
        super(1);
        this.$this_noteFeedIdUserType = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((FloatPairBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder floatPairBuilder) {
        Intrinsics.checkParameterIsNotNull(floatPairBuilder, "$receiver");
        floatPairBuilder.setNoteId(this.$this_noteFeedIdUserType.getId());
        // User id is set before note type here, the reverse of the order in
        // NoteFeedIdTypeUserAction; the same three setters are called.
        floatPairBuilder.setUserId(this.$this_noteFeedIdUserType.getUser().getId());
        floatPairBuilder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(this.$this_noteFeedIdUserType.getType()));
    }
}
