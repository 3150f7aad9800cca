package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Records going to the activity page by a click. It is stateless, and one INSTANCE is shared.
 */
public final class ActivityPageTrack extends Lambda implements Function1 {
    public static final ActivityPageTrack INSTANCE = new ActivityPageTrack();

    public ActivityPageTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument of any other type throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.activity_page_target);
        $receiver.setAction(ActionType.goto_page);
        $receiver.setClickTag(ClickTag.goto_by_click);
    }
}
