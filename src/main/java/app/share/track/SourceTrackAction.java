/*
 * Stateless callback, kept as one shared instance, that sets a track target's entrance type to
 * note source. FeedShareTracker adds it to state-change events for feed types other than 3 and 6.
 */
package app.share.track;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.EntranceType;
import tracker.model.TrackTargetBuilder;

public final class SourceTrackAction extends Lambda implements Function1 {

    public static final SourceTrackAction INSTANCE;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Touches only the entrance type, so target type and action set by other configurations
        // are left as they were.
        builder.setEntranceType(EntranceType.note_source);
    }

    public SourceTrackAction() {
        super(1);
    }

    static {
        SourceTrackAction instance = new SourceTrackAction();
        INSTANCE = instance;
    }
}
