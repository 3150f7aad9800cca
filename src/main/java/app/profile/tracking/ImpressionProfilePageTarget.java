/*
 * Tags a TrackPageBuilder with profile_page whatever the viewer. trackTabImpression passes the
 * shared INSTANCE to EventTracker.configureData.
 */
package app.profile.tracking;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionProfilePageTarget extends Lambda implements Function1 {
    /**
     * The class has no fields, so one shared instance serves every call.
     */
    public static final ImpressionProfilePageTarget INSTANCE = new ImpressionProfilePageTarget();

    public ImpressionProfilePageTarget() {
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
