/*
 * Maps a player state to a short ending code string.
 */
package app.player.util;

/**
 * 视频End类型
 */
public final class PlayerEndingKt {
    public static final String getEndingType(PlayerState state) {
        String endingType;
        // Idle and preparing give S0, prepared gives S1, the playing-like states give S2,
        // buffering start gives S3 and error gives S5. Paused, completed and released fall to the
        // default S2, so STATE_PAUSED returns S2. A null state throws NullPointerException at the
        // switch.
        switch (state) {
            case STATE_PREPARING:
            case STATE_IDLE:
                endingType = "S0";
                break;
            case STATE_PREPARED:
                endingType = "S1";
                break;
            case STATE_PLAYING:
            case STATE_BUFFERING_END:
            case STATE_RENDERING_START:
                endingType = "S2";
                break;
            case STATE_BUFFERING_START:
                endingType = "S3";
                break;
            case STATE_ERROR:
                endingType = "S5";
                break;
            default:
                endingType = "S2";
        }

        return endingType;
    }
}
