/*
 * Records share actions on a point-of-interest page as analytics events. Each listener callback
 * that carries a result reduces it to an ActionType and calls trackShareOperate. trackShareOperate
 * fills the page section with the spv page tag and the info's id, and the target section with the
 * action and item type, then fires one event. The plain cancel and state-with-result callbacks go
 * to the interface defaults.
 */
package app.share.track;

import app.share.ShareStateListener;
import app.share.ShareTargetMapper;
import app.share.PoiPageShareInfo;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;
import tracker.model.TrackPageBuilder;

/**
 * Poi页分享打点
 */
public final class PoiPageShareTrack implements ShareStateListener {
    /**
     * Supplies the page id for each event. The constructor rejects null.
     */
    public final PoiPageShareInfo poiPageShareInfo;

    public PoiPageShareTrack(PoiPageShareInfo poiPageShareInfo) {
        Intrinsics.checkParameterIsNotNull(poiPageShareInfo, "poiPageShareInfo");
        this.poiPageShareInfo = poiPageShareInfo;
    }

    @Override
    public void onShareCancel() {
        // Hands off to the interface's default body; this class sends no event of its own for a
        // plain cancel.
        ShareStateListener.DefaultImpls.onShareCancel(this);
    }

    @Override
    public void onShareFinish() {
        // Finishing without a platform is reported as share_cancel.
        trackShareOperate(ActionType.share_cancel);
    }

    @Override
    public void onShareResult(int sharePlatform) {
        trackShareOperate(ShareTargetMapper.INST.getSharePlatformAction(sharePlatform));
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // The operate string is mapped to an action with no filtering, so each operation sends an
        // event.
        trackShareOperate(ShareTargetMapper.getOperateAction(operate));
    }

    @Override
    public void onShareStateChangedWithResult(String shareState, int sharePlatform) {
        Intrinsics.checkParameterIsNotNull(shareState, "shareState");
        ShareStateListener.DefaultImpls.onShareStateChangedWithResult(this, shareState, sharePlatform);
    }

    /**
     * Creates a fresh EventTracker per call, so no state carries over between events.
     */
    public final void trackShareOperate(ActionType action) {
        EventTracker poiPageEvent;
        poiPageEvent = new EventTracker();
        // The page section is configured in two separate calls: this one sets the page tag, and
        // the last one sets the page id.
        poiPageEvent.configureData((Function1)
                (new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackPageBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackPageBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setPage(CapaTag.spv_page);
            }
        }));
        // Every POI share event uses the spv_page_target item type, whichever action is passed.
        poiPageEvent.configureEvent((Function1)
                (new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackTargetBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackTargetBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setAction(action);
                $receiver.setItemType(ItemType.spv_page_target);
            }
        }));
        poiPageEvent.configureData((Function1)
                (new Function1() {
            @Override
            public Object invoke(Object receiver) {
                this.invoke((TrackPageBuilder) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackPageBuilder $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setPageId(poiPageShareInfo.getId());
            }
        }));
        poiPageEvent.track();
    }

}
