package app.videofeed.vote.sticker;

import app.modules.matrix.videofeed.sticker.action.VoteAction;

public final class VoteActionMapping {
    // Switch case index for each vote action
    public static final int[] $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction =
            new int[VoteAction.values().length];

    static {
        $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction[VoteAction.ENTER_VOTE.ordinal()] = 1;
        $SwitchMap$app$modules$matrix$videofeed$sticker$action$VoteAction[VoteAction.VIEW_VOTE_STATISTICS.ordinal()] = 2;
    }
}
