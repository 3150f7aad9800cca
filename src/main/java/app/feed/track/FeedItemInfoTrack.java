/*
 * Copies three values from a captured TrackInfo onto a NoteStatsBuilder: the trace id as source,
 * the source id as author and the index as level.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.proto.model.NoteStatsBuilder;

public final class FeedItemInfoTrack extends Lambda<Unit> implements Function1<NoteStatsBuilder, Unit> {
    public final TrackInfo $info;

    public FeedItemInfoTrack(TrackInfo trackInfo) {
        super(1);
        this.$info = trackInfo;
    }

    public final void configure(NoteStatsBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.withSource(this.$info.getTraceId());
        $receiver.withAuthor(this.$info.getSourceId());
        $receiver.withLevel(this.$info.getIndex());
    }

    @Override
    public Unit invoke(NoteStatsBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}
