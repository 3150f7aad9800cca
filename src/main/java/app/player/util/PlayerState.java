/*
 * Lists the eleven states a video player can report, from idle through playing and buffering to
 * completion, release and error.
 */
package app.player.util;

/**
 * 视频播放状态
 */
public enum PlayerState {
    STATE_ERROR,
    STATE_IDLE,
    STATE_RELEASED,
    STATE_PREPARING,
    STATE_PREPARED,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_COMPLETED,
    STATE_RENDERING_START,
    STATE_BUFFERING_START,
    STATE_BUFFERING_END;
    private PlayerState() {

    }
}
