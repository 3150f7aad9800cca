/*
 * Copies source, status and a start and end index from a captured CommentPageState into a note
 * stats builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.data.proto.model.NoteStatsBuilder;

public final class SourceInfoTrack extends Lambda implements Function1 {
    public final CommentPageState val$state;

    public SourceInfoTrack(CommentPageState commentPageState) {
        super(1);
        this.val$state = commentPageState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((NoteStatsBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * All four values are read from the state each time the callback runs, not when it is built.
     * The two indexes pass through without any check that start is not after end.
     */
    public final void invoke(NoteStatsBuilder noteStatsBuilder) {
        Intrinsics.checkParameterIsNotNull(noteStatsBuilder, "$receiver");
        noteStatsBuilder.setSource(this.val$state.getSource());
        noteStatsBuilder.setStatus(this.val$state.getStatus());
        noteStatsBuilder.setStartIndex(this.val$state.getStartIndex());
        noteStatsBuilder.setEndIndex(this.val$state.getEndIndex());
    }
}
