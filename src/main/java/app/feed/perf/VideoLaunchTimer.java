package app.feed.perf;

/**
 * The times of the last launch of the video feed, in milliseconds: from the tap to the page (router), the feed's
 * first request (api) and the player's preparing of the first video. Each is recorded once it is measured.
 */
public final class VideoLaunchTimer {
    private static volatile long routerTime;
    private static volatile long apiTime;
    private static volatile long playerPrepareTime;

    private VideoLaunchTimer() {
    }

    public static long getRouterTime() {
        return routerTime;
    }

    public static long getApiTime() {
        return apiTime;
    }

    public static long getPlayerPrepareTime() {
        return playerPrepareTime;
    }

    /** Records the three times of a launch. */
    public static void record(long router, long api, long playerPrepare) {
        routerTime = router;
        apiTime = api;
        playerPrepareTime = playerPrepare;
    }
}
