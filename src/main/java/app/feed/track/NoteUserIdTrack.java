package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.TargetBuilder;

/**
 * Writes the user id from the note feed onto a target.
 */
public final class NoteUserIdTrack extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteUserIdTrack(NoteFeed feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // feed must be non-null, or this line throws NullPointerException.
        $receiver.setUserId(this.feed.getUser().getId());
    }
}
