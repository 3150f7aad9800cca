/*
 * Share tracking for a wish board. Each reported share becomes an EventTracker event on the board
 * page, with the board's id as page id and a board item carrying the mapped action. Platform
 * results are mapped by index through ShareTargetMapper. Operation callbacks are tracked only when
 * they map to share_copy_link, and onShareFinish records nothing.
 */
package app.share.track;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;
import com.lorvodex.entities.WishBoardDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class BoardShareAction extends ShareTrackBase {
    public final WishBoardDetail board;

    public BoardShareAction(WishBoardDetail wishBoardDetail) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(wishBoardDetail, "board");
        this.board = wishBoardDetail;
    }

    @Override
    public void onShareFinish() {
    }

    @Override
    public void onShareResult(int shareTarget) {
        share(ShareTargetMapper.INST.getSharePlatformAction(shareTarget));
    }

    @Override
    public void onShareStateChanged(String shareTarget) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareTarget, "operate");
        ActionType operateType = ShareTargetMapper.getOperateAction(shareTarget);
        // Every other operation is dropped, which is narrower than UrlShareAction and
        // UserShareAction.
        if (operateType == ActionType.share_copy_link) {
            share(operateType);
        }
    }

    /**
     * The data block reads board only when the tracker applies it, and track is called last, after
     * the page data and the event target have been configured.
     */
    public final void share(final ActionType action) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(CapaTag.board_page);
                receiver.setPageId(board.getId());
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureEvent(new BoardShareBuilder(action));
        eventTracker.track();
    }
}
