/*
 * Fills a tracking target builder for a click on the read-more target in the user-page
 * recommendation entrance, setting target type, action and entrance in that order. It holds no
 * state, so the single INSTANCE is shared; RecommendUserTracker.trackPageShow passes it to
 * configureEvent.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class ClickTargetSetter extends Lambda implements Function1 {
    public static final ClickTargetSetter INSTANCE = new ClickTargetSetter();

    public ClickTargetSetter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The raw Function1 entry point casts and delegates, so any argument that is not a
        // TrackTargetBuilder throws ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setTargetType(ItemType.read_more_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.user_in_user_page_rec);
    }
}
