/*
 * Fills a tracking target builder for a target_fold action on a user target in the user-page
 * recommendation entrance. It holds no state, so the single INSTANCE is shared;
 * RecommendUserTracker.trackInstanceOpen registers it with configureEvent.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class FoldTargetSetter extends Lambda implements Function1 {
    public static final FoldTargetSetter INSTANCE = new FoldTargetSetter();

    public FoldTargetSetter() {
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
        trackTargetBuilder.setTargetType(ItemType.user);
        trackTargetBuilder.setAction(ActionType.target_fold);
        trackTargetBuilder.setEntranceType(EntranceType.user_in_user_page_rec);
    }
}
