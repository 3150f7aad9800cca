package app.feed.live;

import com.lorvodex.entities.UserLiveState;

/**
 * Reads a user's live state: a user is live while the state's liveState is not 0; no state means not live.
 */
public final class LiveStateUtils {
    private LiveStateUtils() {
    }

    public static boolean isLive(UserLiveState state) {
        return state != null && state.getLiveState() != 0;
    }

    /** The track type that events about the user carry: "live" while the user is live, else empty. */
    public static String getTrackType(UserLiveState state) {
        return isLive(state) ? "live" : "";
    }
}
