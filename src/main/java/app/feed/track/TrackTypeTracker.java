/*
 * Sets a track type on an ExtraBuilder, derived from a user live state captured at construction;
 * the untyped invoke casts and calls fillTrackType.
 */
package app.feed.track;

import com.lorvodex.entities.UserLiveState;

import app.feed.live.LiveStateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class TrackTypeTracker extends Lambda implements Function1 {
    public final UserLiveState state;

    public TrackTypeTracker(UserLiveState userLiveState) {
        super(1);
        this.state = userLiveState;
    }

    public final void fillTrackType(ExtraBuilder extraBuilder) {
        // LiveStateUtils derives the value from the captured state on each call.
        extraBuilder.setTrackType(LiveStateUtils.getTrackType(this.state));
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument other than an ExtraBuilder throws ClassCastException.
        fillTrackType((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }
}
