/*
 * Sets the page of a TrackPageBuilder to profile_page. trackTabClick passes the shared stateless
 * INSTANCE to EventTracker.configureData.
 */
package app.profile.tracking;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfilePageTarget extends Lambda implements Function1 {
    public static final ProfilePageTarget INSTANCE = new ProfilePageTarget();

    public ProfilePageTarget() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPage(CapaTag.profile_page);
    }
}
