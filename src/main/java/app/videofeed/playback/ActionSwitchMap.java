/*
 * Holds a lookup table from FollowGuideEvent ordinals to the case numbers 1 to 5, sized from
 * FollowGuideEvent.values() and filled once in a static initializer when the class loads.
 */
package app.videofeed.playback;

import app.feed.followguide.event.FollowGuideEvent;

public final class ActionSwitchMap {
    // Maps FollowGuideAction ordinals to the case indexes of a switch over that enum
    public static final int[] $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction = new int[FollowGuideEvent.values().length];

    static {
        // Each of the five listed constants gets a distinct case number; any constant not listed
        // keeps the array default 0, which matches none of 1 to 5.
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideEvent.FOLLOW_CLICKED.ordinal()] = 1;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideEvent.TIME_OUT.ordinal()] = 2;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideEvent.REPLAY_CLICKED.ordinal()] = 3;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideEvent.AVATAR_CLICKED.ordinal()] = 4;
        $SwitchMap$app$modules$matrix$videofeed$content$item$followguide$event$FollowGuideAction[FollowGuideEvent.ON_SHOW.ordinal()] = 5;
    }
}
