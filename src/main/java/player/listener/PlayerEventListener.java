/*
 * Declares timestamped callbacks for the stages of loading and playing a video: data source
 * submitted, DNS parse, TCP and HTTP open, prepare, frame ready, start, progress, seeking, stop,
 * and entering a page. Each callback takes its timestamp last. The nested helpers let a caller
 * leave the timestamp out, and it is then replaced by System.currentTimeMillis() when the helper
 * runs. The bit that flags the timestamp matches its argument position: 1 for one-argument
 * callbacks, 2 for two arguments, 4 for the Bundle/code/timestamp ones. Every helper throws
 * instead of dispatching when the handler is not null.
 */
package player.listener;

import android.os.Bundle;

public interface PlayerEventListener {
    void onDataSourceSubmitted(long timestamp);

    void onDidDnsParse(long timestamp);

    void onDidHttpOpen(Bundle bundle, int code, long timestamp);

    void onDidTcpOpen(Bundle bundle, int code, long timestamp);

    void onPlayerFrameReady(long timestamp);

    void onPlayerObtained(boolean flag, long timestamp);

    void onPlayerPrepareCalled(long timestamp);

    void onPlayerPrepared(long value, long timestamp);

    void onPlayerProgress(long value, long timestamp);

    void onPlayerSeeking(long timestamp);

    void onPlayerStarted(long timestamp);

    void onPlayerStopped(long timestamp);

    void onUserEnterPageBehavior(long timestamp);

    void onVideoFlagChanged(boolean flag, long timestamp);

    void onWillDnsParse(long timestamp);

    void onWillHttpOpen(long timestamp);

    void onWillTcpOpen(Bundle bundle, int code, long timestamp);

    public static final class DefaultImpls {
        /**
         * Only bit 1 is tested, so a mask such as 3 behaves like 1: the timestamp is replaced and
         * the other bits are ignored.
         */
        public static void onWillDnsParse$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onWillDnsParse(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onWillDnsParse");
        }

        /**
         * Fills in its timestamp the same way as onWillDnsParse, so two calls that both leave it
         * out are stamped by the same clock at the moment each helper runs.
         */
        public static void onDidDnsParse$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onDidDnsParse(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDidDnsParse");
        }

        /**
         * The timestamp is the third argument, hence bit 4. The Bundle and code are forwarded as
         * given, even when the Bundle is null. Mask 4 calls onWillTcpOpen(bundle, code, now).
         */
        public static void onWillTcpOpen$default(PlayerEventListener playerEventListener, Bundle bundle, int code, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 4) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onWillTcpOpen(bundle, code, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onWillTcpOpen");
        }

        /**
         * Same layout as onWillTcpOpen. Mask 4 replaces only the timestamp; mask 0 keeps the
         * caller's value, even when that value is 0.
         */
        public static void onDidTcpOpen$default(PlayerEventListener playerEventListener, Bundle bundle, int code, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 4) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onDidTcpOpen(bundle, code, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDidTcpOpen");
        }

        /**
         * Unlike the TCP and HTTP-open helpers that take a Bundle, this callback takes only a
         * timestamp, so the flag is bit 1.
         */
        public static void onWillHttpOpen$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onWillHttpOpen(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onWillHttpOpen");
        }

        /**
         * Bit 4 flags the third argument. A mask of 1 or 2 on its own leaves the timestamp as
         * passed.
         */
        public static void onDidHttpOpen$default(PlayerEventListener playerEventListener, Bundle bundle, int code, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 4) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onDidHttpOpen(bundle, code, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDidHttpOpen");
        }

        /**
         * With mask 1, a timestamp argument of 0 is dispatched as the current time instead of 0.
         */
        public static void onPlayerPrepareCalled$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onPlayerPrepareCalled(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayerPrepareCalled");
        }

        /**
         * The first long is forwarded untouched and bit 2 replaces only the second. Value 1500
         * with mask 2 becomes onPlayerPrepared(1500, now).
         */
        public static void onPlayerPrepared$default(PlayerEventListener playerEventListener, long value, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onPlayerPrepared(value, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayerPrepared");
        }

        /**
         * A single-argument callback, so bit 1 flags the timestamp.
         */
        public static void onUserEnterPageBehavior$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onUserEnterPageBehavior(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUserEnterPageBehavior");
        }

        /**
         * Like onPlayerPrepareCalled: mask 1 substitutes the current time for the timestamp
         * argument.
         */
        public static void onDataSourceSubmitted$default(PlayerEventListener playerEventListener, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onDataSourceSubmitted(timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDataSourceSubmitted");
        }

        /**
         * The boolean comes first, so bit 2 flags the timestamp. The flag has no default and must
         * always be passed.
         */
        public static void onPlayerObtained$default(PlayerEventListener playerEventListener, boolean flag, long timestamp, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 2) != 0) {
                    timestamp = System.currentTimeMillis();
                }
                playerEventListener.onPlayerObtained(flag, timestamp);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPlayerObtained");
        }
    }
}
