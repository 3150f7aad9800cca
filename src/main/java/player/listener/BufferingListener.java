/*
 * Receives buffering events from a player: start and end, each with a code and a millisecond
 * timestamp, plus percentage updates and position updates. The nested helpers let a caller leave
 * out the timestamp, which is then read from System.currentTimeMillis() at the moment of dispatch.
 */
package player.listener;

public interface BufferingListener {
    void onBufferingEnd(int code, long timestamp);

    void onBufferingStart(int code, long timestamp);

    void onBufferingUpdate(int percent);

    void onPositionUpdate(long position);

    public static final class DefaultImpls {
        public static void onBufferingStart$default(BufferingListener bufferingListener, int code, long timestamp, int mask, Object handler) {
            // The handler must be null; any other value throws UnsupportedOperationException
            // before the listener is reached.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    // The timestamp is the second argument, so it is flagged by bit 2. For
                    // example, code 5 with mask 2 becomes onBufferingStart(5, now).
                    timestamp = System.currentTimeMillis();
                }
                bufferingListener.onBufferingStart(code, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBufferingStart");
        }

        public static void onBufferingEnd$default(BufferingListener bufferingListener, int code, long timestamp, int mask, Object handler) {
            // Uses the same mask layout as onBufferingStart, so start and end timestamps that were
            // left out come from the same clock.
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                bufferingListener.onBufferingEnd(code, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onBufferingEnd");
        }
    }
}
