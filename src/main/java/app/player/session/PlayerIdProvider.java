package app.player.session;

import java.util.UUID;

/**
 * The id of this run's player session: made once, the first time it is asked for, and the same for every player
 * of the run.
 */
public final class PlayerIdProvider {
    private static volatile String id;

    private PlayerIdProvider() {
    }

    public static String getId() {
        if (id == null) {
            synchronized (PlayerIdProvider.class) {
                if (id == null) {
                    id = UUID.randomUUID().toString();
                }
            }
        }
        return id;
    }
}
