package app.videofeed.playback;

import app.modules.matrix.videofeed.content.item.followguide.event.FollowGuideAction;

/**
 * Fills slots 1 to 5 for the listed constants. Any other constant's slot stays 0, which matches no
 * case.
 */
public final class ActionSwitchMap {
    // Maps FollowGuideAction ordinals to the case indexes of a switch over that enum
    public static final int[] $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction = new int[FollowGuideAction.values().length];

    static {
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideAction.FOLLOW_CLICKED.ordinal()] = 1;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideAction.TIME_OUT.ordinal()] = 2;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideAction.REPLAY_CLICKED.ordinal()] = 3;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideAction.AVATAR_CLICKED.ordinal()] = 4;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideAction.ON_SHOW.ordinal()] = 5;
    }
}
