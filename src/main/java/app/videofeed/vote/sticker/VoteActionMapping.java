/*
 * Maps each vote action type's ordinal to a switch case number: ENTER_VOTE gets 1,
 * VIEW_VOTE_STATISTICS gets 2, and every other type keeps 0.
 */
package app.videofeed.vote.sticker;

import app.videofeed.vote.action.VoteActionData.VoteActionType;

public final class VoteActionMapping {
    // Switch case index for each vote action
    public static final int[] $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction =
            new int[VoteActionType.values().length];

    static {
        // Runs once when the class loads, and the array has exactly one slot per enum constant.
        $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction[VoteActionType.ENTER_VOTE.ordinal()] = 1;
        $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction[VoteActionType.VIEW_VOTE_STATISTICS.ordinal()] = 2;
    }
}
