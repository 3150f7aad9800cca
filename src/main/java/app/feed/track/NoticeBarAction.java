package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state; use INSTANCE rather than new objects.
 */
public final class NoticeBarAction extends Lambda implements Function1 {
    public static final NoticeBarAction INSTANCE = new NoticeBarAction();

    public NoticeBarAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Always records a click on a notice_bar item. The entrance is not set here.
     */
    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.notice_bar);
        $receiver.setAction(ActionType.click);
    }
}
