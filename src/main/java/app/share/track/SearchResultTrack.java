/*
 * Records screenshot share results on the search result notes page as analytics events tied to a
 * page id. onShareResult maps the platform through the screenshot action mapping.
 * trackShareOperate then sends one event with the search result page tag, the page id, the target
 * item type and that action. State changes only null-check the operation, and the finish callback
 * sends nothing.
 */
package app.share.track;

import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;

public final class SearchResultTrack extends ShareTrackBase {
    /**
     * Fixed at construction and sent with every event. A null value throws in the constructor.
     */
    public final String pageId;

    public SearchResultTrack(String pageId) {
        super();
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        this.pageId = pageId;
    }

    @Override
    public void onShareResult(int sharePlatform) {

        // Only the action is reported here; no target id string is set.
        trackShareOperate(ShareTargetMapper.INST.getScreenshotPlatformAction(sharePlatform));
    }

    @Override
    public void onShareStateChanged(String operate) {
        // Only the null check runs; operation changes produce no event.
        Intrinsics.checkParameterIsNotNull(operate, "operate");
    }

    /**
     * Builds the event in page-then-target order on a fresh EventTracker and fires it straight
     * away.
     */
    public final void trackShareOperate(ActionType action) {
        EventTracker tracker = new EventTracker();
        tracker.configureData( (Function1)( new Function1() {
            @Override
            public Object invoke(Object receiver) {

                this.invoke((TrackPageBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackPageBuilder $receiver) {

                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setPage(CapaTag.search_result_notes);
                $receiver.setPageId(pageId);
            }
        }));
        tracker.configureEvent((Function1)(new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackTargetBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackTargetBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setItemType(ItemType.search_result_notes_target);
                $receiver.setAction(action);
            }
        }));
        tracker.track();
        }

    @Override
    public void onShareFinish() {

    }
}
