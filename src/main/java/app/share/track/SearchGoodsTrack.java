/*
 * Records share actions on a search goods page as analytics events. Each listener callback that
 * carries a result maps it to an ActionType and calls trackShareOperate. trackShareOperate sets
 * the page to the spv page tag, the target to that action with the spv_page_target item type, and
 * the page id to the goods info id, then fires one event. The plain cancel and state-with-result
 * callbacks go to the interface's default bodies.
 */
package app.share.track;

import app.share.ShareStateListener;
import app.share.ShareTargetMapper;
import app.share.GoodsShareInfo;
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
 * 搜索商品页分享打点
 */
public final class SearchGoodsTrack implements ShareStateListener {

    /**
     * The goods info must be non-null. It is stored for the page id of later events.
     */
    public SearchGoodsTrack(GoodsShareInfo searchGoodsPageInfo) {
        Intrinsics.checkParameterIsNotNull(searchGoodsPageInfo, "searchGoodsPageInfo");

        this.searchGoodsPageInfo = searchGoodsPageInfo;
    }

    @Override
    public void onShareCancel() {
        // Hands off to the interface default; no event is sent here for a plain cancel.
        ShareStateListener.DefaultImpls.onShareCancel(this);
    }

    @Override
    public void onShareFinish() {
        // Closing the share sheet without a platform is tracked as share_cancel.
        trackShareOperate(ActionType.share_cancel);
    }

    @Override
    public void onShareResult(int sharePlatform) {

        // Uses the plain share mapping, not the screenshot one.
        trackShareOperate(ShareTargetMapper.INST.getSharePlatformAction(sharePlatform));
    }

    @Override
    public void onShareStateChanged(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");

        // Each operation is mapped and tracked with no filtering.
        trackShareOperate(ShareTargetMapper.getOperateAction(operate));
    }

    @Override
    public void onShareStateChangedWithResult(String shareState, int sharePlatform) {
        Intrinsics.checkParameterIsNotNull(shareState, "shareState");
        ShareStateListener.DefaultImpls.onShareStateChangedWithResult(this, shareState, sharePlatform);

    }

    /**
     * Builds a new EventTracker per call and fires it at the end. The page section is set twice:
     * first the page tag, then the page id.
     */
    public final void trackShareOperate(ActionType action) {
        EventTracker brandPageEvent;
        brandPageEvent = new EventTracker();
        brandPageEvent.configureData((Function1)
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
        brandPageEvent.configureEvent((Function1)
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
        brandPageEvent.configureData((Function1)
                (new Function1() {
                    @Override
                    public Object invoke(Object receiver) {
                        this.invoke((TrackPageBuilder) receiver);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(TrackPageBuilder $receiver) {
                        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                        // The page id comes from the goods info given to the constructor.
                        $receiver.setPageId(searchGoodsPageInfo.getId());
                    }
                }));
        brandPageEvent.track();
    }


    /**
     * Declared after the methods but assigned in the constructor, so it is set before any callback
     * runs.
     */
    public final GoodsShareInfo searchGoodsPageInfo;
}
