/*
 * Exposes a begin flag whose initialization runs begin(), which references the holder and yields
 * true.
 */
package app.player.guide;

public interface GuideInitializer {
    public static final boolean begin = begin();

    static boolean begin() {
        // Touching the holder loads its single instance.
        InstanceHolder holder = InstanceHolder.INSTANCE;
        return true;
    }

    final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
