/*
 * Supplies a new IjkPlayer each time a player is requested.
 */
package media.player.factory;

import media.player.ijk.IjkPlayer;

public final class IjkPlayerFactory implements MediaPlayerFactory<IjkPlayer> {
    @Override
    public IjkPlayer create() {
        return new IjkPlayer();
    }
}
