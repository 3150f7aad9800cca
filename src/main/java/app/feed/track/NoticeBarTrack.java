/*
 * Stateless callback recording an impression of the notice bar on a target builder. Nothing is
 * captured, so one shared INSTANCE covers all uses.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoticeBarTrack extends Lambda implements Function1 {
    public static final NoticeBarTrack INSTANCE = new NoticeBarTrack();

    public NoticeBarTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only the target type and action are set; every call writes the same two fixed values.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setTargetType(ItemType.notice_bar);
        trackTargetBuilder.setAction(ActionType.impression);
    }
}
