/*
 * Puts the author id of a captured note feed onto a target builder.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TargetBuilder;

public final class NoteAuthorIdTrack extends Lambda implements Function1 {
    public final NoteFeed val$feed;

    public NoteAuthorIdTrack(NoteFeed noteFeed) {
        super(1);
        this.val$feed = noteFeed;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The user is read from the feed when the callback runs, not at construction; a null user
        // would throw a NullPointerException here.
        targetBuilder.setUserId(this.val$feed.getUser().getId());
    }
}
