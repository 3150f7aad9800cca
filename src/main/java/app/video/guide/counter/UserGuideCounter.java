package app.video.guide.counter;

import app.storage.KeyValueStore;

/**
 * How many times the video feed's user guides have been shown on this device, kept across starts
 * in the default key-value store.
 */
public final class UserGuideCounter {
    public static final String KEY = "video_feed_user_guide_count";

    private UserGuideCounter() {
    }

    public static int getCount() {
        return KeyValueStore.getDefault().getInt(KEY, 0);
    }
}
