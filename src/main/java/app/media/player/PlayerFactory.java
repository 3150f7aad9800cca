/*
 * Hands out MediaPlayer instances through a shared Companion; each createPlayer call returns a new
 * IjkPlayer.
 */
package app.media.player;

/**
 * 播放器实例的创建入口
 */
public final class PlayerFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {
            super();
        }

        public final MediaPlayer createPlayer() {
            return new IjkPlayer();
        }

    }
}
