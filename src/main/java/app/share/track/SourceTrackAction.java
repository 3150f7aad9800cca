package app.share.track;

import org.jetbrains.annotations.NotNull;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.EntranceType;
import tracker.model.TrackTargetBuilder;

/**
 * Stateless target step that marks the entrance as note_source. The one INSTANCE is shared because
 * the step holds no fields.
 */
public final class SourceTrackAction extends Lambda implements Function1 {

    public static final SourceTrackAction INSTANCE;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.a;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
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
