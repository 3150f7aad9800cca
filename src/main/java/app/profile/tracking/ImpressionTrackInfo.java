/*
 * Fills a TrackInfoBuilder with the track id and name captured at construction.
 * trackPortfolioImpression registers one instance per event through EventTracker.withTrackInfo.
 */
package app.profile.tracking;

import analytics.tracking.proto.model.TrackInfoBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionTrackInfo extends Lambda implements Function1 {
    public final String $trackId;
    public final String $name;

    public ImpressionTrackInfo(String trackId, String name) {
        super(1);
        this.$trackId = trackId;
        this.$name = name;
    }

    /**
     * Throws when receiver is null. Otherwise both fields are written as stored, with no checks on
     * the strings themselves.
     */
    public final void fillTrackInfo(TrackInfoBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTrackId(this.$trackId);
        receiver.setName(this.$name);
    }

    @Override
    public Object invoke(Object obj) {
        fillTrackInfo((TrackInfoBuilder) obj);
        return Unit.INSTANCE;
    }
}
