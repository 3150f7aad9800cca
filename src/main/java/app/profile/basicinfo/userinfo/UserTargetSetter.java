/*
 * Sets target type user and the user-page recommendation entrance on a tracking target builder but
 * leaves the action unset. RecommendUserTracker.buildTrackEvent registers it, and sendTrack
 * supplies the action through EventTypeSetter. The single INSTANCE is shared since it holds no
 * state.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class UserTargetSetter extends Lambda implements Function1 {
    public static final UserTargetSetter INSTANCE = new UserTargetSetter();

    public UserTargetSetter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Any action must come from another configureEvent setter registered on the same tracker.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setTargetType(ItemType.user);
        trackTargetBuilder.setEntranceType(EntranceType.user_in_user_page_rec);
    }
}
