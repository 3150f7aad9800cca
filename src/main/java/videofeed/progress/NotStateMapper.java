/*
 * Maps each Boolean to a PlayerControlState holding its negation, so true becomes
 * PlayerControlState(false); one shared INSTANCE is used, and a null input throws.
 */
package videofeed.progress;

import app.videofeed.playback.PlayerControlState;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class NotStateMapper implements Function<Boolean, PlayerControlState> {
    public static final NotStateMapper INSTANCE = new NotStateMapper();

    @Override
    public final PlayerControlState apply(Boolean it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new PlayerControlState(!it.booleanValue());
    }
}
