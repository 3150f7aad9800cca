package video.widget;

import app.player.util.PlayerState;

/**
 * The feed widget's volume-bar cases by player state: 1 to 3 (playing, first frame drawn, buffering over) show
 * the bar; 0 hides it.
 */
public final class PrepareStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[PlayerState.values().length];

    static {
        $EnumSwitchMapping$0[PlayerState.STATE_PLAYING.ordinal()] = 1;
        $EnumSwitchMapping$0[PlayerState.STATE_RENDERING_START.ordinal()] = 2;
        $EnumSwitchMapping$0[PlayerState.STATE_BUFFERING_END.ordinal()] = 3;
    }

    private PrepareStateSwitchMap() {
    }
}
