/*
 * Stateless function object that stamps a TrackTargetBuilder as a video-end action on a video note
 * item, with a fixed entrance type; no input changes what is written.
 */
package app.tracking.events;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackTargetBuilder;

public final class NoteVideoEndTrack extends Lambda implements Function1 {
    /**
     * The class holds no fields, so this one shared instance gives the same result as any new
     * instance.
     */
    public static final NoteVideoEndTrack INSTANCE = new NoteVideoEndTrack();

    public NoteVideoEndTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Throws on a null builder first, so none of these three fields is set in that case.
        builder.setItemType(ItemType.note_video);
        builder.setAction(ActionType.video_end);
        builder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}
