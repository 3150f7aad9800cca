/*
 * Maps enum ordinals to small case numbers so switch statements can dispatch on fixed integers;
 * each table is sized by its enum's values().length and filled once when the class loads.
 */
package app.feed.item;

import app.feed.followguide.event.FollowGuideEvent;
import app.feed.controls.OrientationSource;

// Ordinal lookup tables used by switch statements over these enums.
public final class EnumSwitchMaps {
    /**
     * Created at declaration, which runs before the static block, so the block's first two writes
     * find the array already allocated.
     */
    public static final int[] $SwitchMap$matrix$minezo$orientation$OrientationTrigger = new int[OrientationSource.values().length];
    /**
     * Holds the same SENSOR to 1 and BUTTON to 2 mapping as the table above, in a separate array.
     */
    public static final int[] $SwitchMap$matrix$minezo$orientation$OrientationTrigger$;
    public static final int[] $SwitchMap$app$feed$item$ClickType;
    public static final int[] $SwitchMap$app$feed$item$followguide$event$FollowGuideAction;
    public static final int[] $SwitchMap$app$feed$item$FeedItemPanel;

    static {
        // Constants without an entry keep 0, which matches no case, so a switch falls to its
        // default branch.
        $SwitchMap$matrix$minezo$orientation$OrientationTrigger[OrientationSource.SENSOR.ordinal()] = 1;
        $SwitchMap$matrix$minezo$orientation$OrientationTrigger[OrientationSource.BUTTON.ordinal()] = 2;
        $SwitchMap$matrix$minezo$orientation$OrientationTrigger$ = new int[OrientationSource.values().length];
        $SwitchMap$matrix$minezo$orientation$OrientationTrigger$[OrientationSource.SENSOR.ordinal()] = 1;
        $SwitchMap$matrix$minezo$orientation$OrientationTrigger$[OrientationSource.BUTTON.ordinal()] = 2;
        $SwitchMap$app$feed$item$ClickType = new int[FeedSourceEvent.values().length];
        // For example, FeedSourceEvent.LONG_PRESS.ordinal() indexes a cell holding 3, so a switch
        // on LONG_PRESS runs its third case.
        $SwitchMap$app$feed$item$ClickType[FeedSourceEvent.DOUBLE_CLICK.ordinal()] = 1;
        $SwitchMap$app$feed$item$ClickType[FeedSourceEvent.MULTI_CLICK.ordinal()] = 2;
        $SwitchMap$app$feed$item$ClickType[FeedSourceEvent.LONG_PRESS.ordinal()] = 3;
        $SwitchMap$app$feed$item$ClickType[FeedSourceEvent.SINGLE_CLICK.ordinal()] = 4;
        $SwitchMap$app$feed$item$followguide$event$FollowGuideAction = new int[FollowGuideEvent.values().length];
        $SwitchMap$app$feed$item$followguide$event$FollowGuideAction[FollowGuideEvent.FOLLOW_CLICKED.ordinal()] = 1;
        $SwitchMap$app$feed$item$followguide$event$FollowGuideAction[FollowGuideEvent.TIME_OUT.ordinal()] = 2;
        $SwitchMap$app$feed$item$followguide$event$FollowGuideAction[FollowGuideEvent.AVATAR_CLICKED.ordinal()] = 3;
        $SwitchMap$app$feed$item$followguide$event$FollowGuideAction[FollowGuideEvent.REPLAY_CLICKED.ordinal()] = 4;
        // Only LAND_MARKS_LIST gets an entry; every other LandMarksListType maps to 0.
        $SwitchMap$app$feed$item$FeedItemPanel = new int[LandMarksListType.values().length];
        $SwitchMap$app$feed$item$FeedItemPanel[LandMarksListType.LAND_MARKS_LIST.ordinal()] = 1;
    }
}
