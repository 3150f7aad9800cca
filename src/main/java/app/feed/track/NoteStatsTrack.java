/*
 * Copies note id and user id from a captured NoteStats into a note stats event builder, with the
 * count raised by one.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.NoteStatsEvent;

public final class NoteStatsTrack extends Lambda<Unit> implements Function1<NoteStatsEvent.Builder, Unit> {
    public final NoteStats $stats;

    public NoteStatsTrack(NoteStats noteStats) {
        super(1);
        this.$stats = noteStats;
    }

    @Override
    public final Unit invoke(NoteStatsEvent.Builder noteStatsBuilder) {
        noteStatsBuilder.setNoteId(this.$stats.getNoteId());
        noteStatsBuilder.setUserId(this.$stats.getUserId());
        // The event carries the next count rather than the stored one: a count of 4 is sent as 5.
        noteStatsBuilder.setCount(this.$stats.getCount() + 1);
        return Unit.INSTANCE;
    }
}
