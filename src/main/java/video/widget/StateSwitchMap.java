package video.widget;

import app.player.util.PlayerState;

/**
 * The widgets' play-button cases by player state: 1 and 2 (paused, completed) show the button, 3 and 4 (playing,
 * first frame drawn) hide it; 0 leaves it as it is.
 */
public final class StateSwitchMap {
    public static final int[] $EnumSwitchMapping$1 = new int[PlayerState.values().length];

    static {
        $EnumSwitchMapping$1[PlayerState.STATE_PAUSED.ordinal()] = 1;
        $EnumSwitchMapping$1[PlayerState.STATE_COMPLETED.ordinal()] = 2;
        $EnumSwitchMapping$1[PlayerState.STATE_PLAYING.ordinal()] = 3;
        $EnumSwitchMapping$1[PlayerState.STATE_RENDERING_START.ordinal()] = 4;
    }

    private StateSwitchMap() {
    }
}
