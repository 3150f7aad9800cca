/*
 * Puts the id of a note's author into the text field of a target builder.
 */
package app.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class NoteUserIdBuilder extends Lambda implements Function1 {
    public final NoteFeed feed;

    public NoteUserIdBuilder(NoteFeed feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        // The author is read from the feed at call time. A feed without a user throws
        // NullPointerException, and no text is set.
        targetBuilder.setText(this.feed.getUser().getId());
    }
}
