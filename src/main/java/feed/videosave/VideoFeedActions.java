/*
 * Routes the actions raised by topic items in a video feed to shop dialogs, page navigation,
 * filter launches and tracking events. dispatchEvent takes the note from the action and switches
 * on the action type. It narrows the action's otherData to GoodsTagData or String and passes the
 * topic item, the position and the VideoFeedData page info to one helper. Goods and coupon clicks
 * build a VideoShopInfo and show a VideoShopDialog. Tag and filter clicks navigate through Routers
 * or FilterLauncher. Impressions only send tracking events. The class holds no state, so the
 * single INSTANCE can be shared by every caller.
 */
package feed.videosave;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.RelatedGoods;
import com.lorvodex.matrix.v2.nns.shop.VideoShopDialog;
import com.lorvodex.matrix.v2.nns.shop.VideoShopInfo;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;
import com.lorvodex.pages.MusicPage;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.notes.track.NoteTrackUtils;
import app.feed.track.VideoFeedTrackUtils;
import app.feed.action.GoodsTagData;
import app.feed.action.VideoItemTopicAction;
import app.filter.FilterLauncher;
import app.filter.UserFilterTracker;
import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.net.conn.NetworkConnManager;
import app.widgets.toast.ToastUtils;
import tracker.model.NoteType;

public final class VideoFeedActions {
    /**
     * Shared instance; dispatchEvent calls the helpers through it, and they read only their
     * arguments.
     */
    public static final VideoFeedActions INSTANCE = new VideoFeedActions();

    /**
     * videoFeedData supplies the page id, page type and ads track id used by every helper, and
     * position is passed unchanged to the tracking calls.
     */
    public final void dispatchEvent(XhsActivity activity, MultiTypeAdapter adapter, VideoItemTopicAction videoItemTopicAction, int position, VideoFeedData videoFeedData) {
        NoteFeed noteFeed = videoItemTopicAction.getNoteFeed();
        // An action without a note is dropped entirely, whatever its type.
        if (noteFeed != null) {
            // Types not listed below fall through with no effect.
            switch (videoItemTopicAction.getType()) {
                case GOODS_TAG_CLICK:
                    Object goodsClickData = videoItemTopicAction.getOtherData();
                    // Any otherData that is not GoodsTagData becomes null, so the cast below
                    // cannot throw and the action is ignored instead.
                    if (!(goodsClickData instanceof GoodsTagData)) {
                        goodsClickData = null;
                    }
                    GoodsTagData goodsClickTag = (GoodsTagData) goodsClickData;
                    if (goodsClickTag != null) {
                        // The goods type and count from the tag decide the dialog flag and item
                        // count, and whether the ad-aware tracking branch runs.
                        INSTANCE.showGoodsShopDialog(activity, adapter, noteFeed, position, videoItemTopicAction.getData(), goodsClickTag.getGoodsType(), goodsClickTag.getGoodsCount(), videoFeedData);
                        return;
                    }
                    return;
                case GOODS_TAG_IMPRESSION:
                    Object goodsImpressionData = videoItemTopicAction.getOtherData();
                    if (!(goodsImpressionData instanceof GoodsTagData)) {
                        goodsImpressionData = null;
                    }
                    GoodsTagData goodsImpressionTag = (GoodsTagData) goodsImpressionData;
                    if (goodsImpressionTag != null) {
                        // A goods impression goes to trackGoodsClick, which sends one of two
                        // impression events depending on the goods type.
                        INSTANCE.trackGoodsClick(activity, noteFeed, position, videoItemTopicAction.getData(), goodsImpressionTag.getGoodsType(), videoFeedData);
                        return;
                    }
                    return;
                case COUPONS_TAG_CLICK:
                    Object couponClickData = videoItemTopicAction.getOtherData();
                    if (!(couponClickData instanceof GoodsTagData)) {
                        couponClickData = null;
                    }
                    GoodsTagData couponClickTag = (GoodsTagData) couponClickData;
                    if (couponClickTag != null) {
                        // A coupon click opens the shop dialog through the coupon path, which
                        // shows the dialog first and tracks afterwards.
                        INSTANCE.showVideoShopDialog(activity, noteFeed, position, videoItemTopicAction.getData(), couponClickTag.getGoodsType(), couponClickTag.getGoodsCount(), videoFeedData);
                        return;
                    }
                    return;
                case COUPONS_TAG_IMPRESSION:
                    Object couponImpressionData = videoItemTopicAction.getOtherData();
                    if (!(couponImpressionData instanceof GoodsTagData)) {
                        couponImpressionData = null;
                    }
                    GoodsTagData couponImpressionTag = (GoodsTagData) couponImpressionData;
                    if (couponImpressionTag != null) {
                        // A coupon impression only records the event sent by trackProductTagClick;
                        // the goods count is not passed on.
                        INSTANCE.trackProductTagClick(activity, noteFeed, position, videoItemTopicAction.getData(), couponImpressionTag.getGoodsType(), videoFeedData);
                        return;
                    }
                    return;
                case VIDEO_FILTER_CLICK:
                    Object filterClickData = videoItemTopicAction.getOtherData();
                    if (!(filterClickData instanceof String)) {
                        filterClickData = null;
                    }
                    String filterClickName = (String) filterClickData;
                    if (filterClickName != null) {
                        // For filter clicks, the topic item's id is the item id and the otherData
                        // string is the filter name.
                        INSTANCE.handleFilterTagClick(activity, noteFeed, position, videoItemTopicAction.getData().getId(), filterClickName, videoFeedData);
                        return;
                    }
                    return;
                case MUSIC_TAG_IMPRESSION:
                    Object musicData = videoItemTopicAction.getOtherData();
                    if (!(musicData instanceof String)) {
                        musicData = null;
                    }
                    String musicId = (String) musicData;
                    if (musicId != null) {
                        // Here otherData carries a music id, and trackCouponClick records it as a
                        // music impression.
                        INSTANCE.trackCouponClick(activity, noteFeed, position, videoItemTopicAction.getData(), musicId, videoFeedData);
                        return;
                    }
                    return;
                case NEW_PRODUCT_IMPRESSION:
                    // Needs no otherData, so it is dispatched without a type check.
                    trackNewProductImpression(activity, noteFeed, position, videoItemTopicAction.getData(), videoFeedData);
                    return;
                case TAG_CLICK:
                    handleTagClick(activity, noteFeed, position, videoItemTopicAction.getData(), videoFeedData);
                    return;
                case FILTER_TAG_IMPRESSION:
                    Object filterImpressionData = videoItemTopicAction.getOtherData();
                    if (!(filterImpressionData instanceof String)) {
                        filterImpressionData = null;
                    }
                    String filterImpressionName = (String) filterImpressionData;
                    if (filterImpressionName != null) {
                        // Mirrors the filter click, but only tracks an impression and never
                        // launches the filter.
                        INSTANCE.trackFilterImpression(activity, noteFeed, position, videoItemTopicAction.getData().getId(), filterImpressionName, videoFeedData);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Shows the dialog before sending the tracking event. The dialog receives the topic item id,
     * the count, a goods flag that is true only for goodsType 1, the page type and id, the fixed
     * "video" source, the note type, the author's user id, the note's track extra and a fixed
     * coupon title.
     */
    public final void showVideoShopDialog(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem tag, int goodsType, int goodsCount, VideoFeedData videoFeedData) {
        new VideoShopDialog(activity, new VideoShopInfo(tag.getId(), goodsCount, goodsType == 1, videoFeedData.getPageType(), videoFeedData.getPageId(), "video", note.getType(), note.getUser().getId(), NoteTrackUtils.getTrackExtra(note), "优惠券", null, false)).show();
        VideoFeedTrackUtils.companion.trackVideoAction(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
    }

    /**
     * Tracks first, then shows the dialog. goodsType 1 sends a note-tag event; any other value
     * sends a skip event. Example: goodsType 1, with the note's ad id and ads track id both
     * non-empty, passes videoFeedData's ads track id; if either is empty, it passes null.
     */
    public final void showGoodsShopDialog(XhsActivity activity, MultiTypeAdapter adapter, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem tag, int goodsType, int goodsCount, VideoFeedData videoFeedData) {
        if (goodsType == 1) {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            String pageId = videoFeedData.getPageId();
            String pageType = videoFeedData.getPageType();
            String trackId = note.getTrackId();
            // The ads track id comes from the page data, not the note; hasAdTrack only decides
            // whether it is sent.
            companion.trackNoteTag(pageId, pageType, note, trackId, position, (!hasAdTrack(note) ? null : videoFeedData.getAdsTrackId()));
        } else {
            VideoFeedTrackUtils.companion.trackVideoSkip(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
        }
        String tagId = tag.getId();
        boolean isGoods = goodsType == 1;
        String pageType2 = videoFeedData.getPageType();
        String pageId2 = videoFeedData.getPageId();
        String type = note.getType();
        String id = note.getUser().getId();
        String source = NoteTrackUtils.getTrackExtra(note);
        RelatedGoods relatedGoods = note.getRelatedGoods();
        // The title falls back to a fixed list title when the note has no related goods or they
        // have no layer title.
        String layerTitle = relatedGoods != null ? relatedGoods.getLayerTitle() : null;
        if (layerTitle == null) {
            layerTitle = "商品列表";
        }
        new VideoShopDialog(activity, new VideoShopInfo(tagId, goodsCount, isGoods, pageType2, pageId2, "video", type, id, source, layerTitle, null, false)).show();
    }

    /**
     * Runs only when the item's extra is a MusicExtra; otherwise nothing is tracked. The music
     * impression uses the note and track id stored in that extra, not the feed note passed in.
     */
    public final void trackCouponClick(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem item, String id, VideoFeedData videoFeedData) {
        Object extra = item.getExtra();
        if (!(extra instanceof VideoTopicItemViewBinder.TopicItem.MusicExtra)) {
            extra = null;
        }
        VideoTopicItemViewBinder.TopicItem.MusicExtra noteInfo = (VideoTopicItemViewBinder.TopicItem.MusicExtra) extra;
        if (noteInfo != null) {
            VideoFeedTrackUtils.companion.trackMusicImpression(position, id, noteInfo.getNote(), videoFeedData.getPageType(), noteInfo.getNote().getTrackId());
        }
    }

    /**
     * True only when the note's ad id and ads track id are both non-empty; for example, id "x"
     * with an empty ads track id gives false.
     */
    public final boolean hasAdTrack(NoteFeed note) {
        return note.getAd().getId().length() > 0 && note.getAd().getAdsTrackId().length() > 0;
    }

    /**
     * NEWPRODUCT tags and ordinary tags both open the tag's link after tracking. Music tags open a
     * music page instead and return before the link is used.
     */
    public final void handleTagClick(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem tag, VideoFeedData videoFeedData) {
        if (tag.getType() == VideoTopicItemViewBinder.TopicType.NEWPRODUCT) {
            VideoFeedTrackUtils.companion.trackVideoShow(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
        } else if (tag.getType() == VideoTopicItemViewBinder.TopicType.MUSIC) {
            // Music tags open the music page instead of the tag link
            Page page = new MusicPage(tag.getTagId(), null, tag.getName(), null, note.getId(), position, false);
            // The music page gets the tag id, the tag name, the note id and the position, and is
            // opened through Routers with its bundle.
            Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page)).open(activity);
            VideoFeedTrackUtils.companion.trackMusicClick(position, tag.getTagId(), note, videoFeedData.getPageType(), note.getTrackId());
            return;
        } else {
            VideoFeedTrackUtils.companion.trackTagClick(position, note, videoFeedData.getPageType(), tag);
        }
        // Reached only by NEWPRODUCT and ordinary tags.
        Routers.build(tag.getLink()).open(activity);
    }

    /**
     * The filter is launched only when the device has internet capability; otherwise a toast is
     * shown. The click is tracked in both cases.
     */
    public final void handleFilterTagClick(XhsActivity activity, NoteFeed noteFeed, int i, String itemId, String name, VideoFeedData videoFeedData) {
        if (NetworkConnManager.instance.hasInternetCapability()) {
            FilterLauncher.INSTANCE.launch(activity, name, itemId, videoFeedData.getPageId(), i, false, null, false, false, false, false, null, null);
        } else {
            ToastUtils.showMessage(R.string.matrix_filter_net_not_connect);
        }
        // Assumes the account user info is a UserInfoImpl, and reports its user id together with
        // the filter name and page id.
        UserFilterTracker.INSTANCE.trackFilterClick(itemId, NoteType.video_note, ((UserInfoImpl) AccountManager.getUserInfo()).getUserid(), name, videoFeedData.getPageId(), i, false, false);
    }

    public final void trackFilterImpression(XhsActivity xhsActivity, NoteFeed noteFeed, int i, String itemId, String name, VideoFeedData videoFeedData) {
        // Negative positions are clamped before tracking, so -1 is reported as 0;
        // handleFilterTagClick does no such clamping.
        if (i < 0) {
            i = 0;
        }
        UserFilterTracker.INSTANCE.trackFilter(itemId, NoteType.video_note, ((UserInfoImpl) AccountManager.getUserInfo()).getUserid(), name, videoFeedData.getPageId(), i, false);
    }

    /**
     * Sends a tap event regardless of showState or item.
     */
    public final void trackProductTagClick(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem item, int showState, VideoFeedData videoFeedData) {
        VideoFeedTrackUtils.companion.trackVideoTap(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
    }

    /**
     * Sends only an exit event built from the page info, the note and its track id.
     */
    public final void trackNewProductImpression(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem item, VideoFeedData videoFeedData) {
        VideoFeedTrackUtils.companion.trackVideoExit(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
    }

    /**
     * Uses the same goods-type split as showGoodsShopDialog: showState 1 sends an impression that
     * carries the ads track id only when hasAdTrack is true; any other value sends a skip-show
     * event.
     */
    public final void trackGoodsClick(XhsActivity activity, NoteFeed note, int position, VideoTopicItemViewBinder.TopicItem item, int showState, VideoFeedData videoFeedData) {
        if (showState == 1) {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            String pageId = videoFeedData.getPageId();
            String pageType = videoFeedData.getPageType();
            String trackId = note.getTrackId();
            companion.trackNoteTagImpression(pageId, pageType, note, trackId, position, (!hasAdTrack(note) ? null : videoFeedData.getAdsTrackId()));
            return;
        }
        VideoFeedTrackUtils.companion.trackVideoSkipShow(videoFeedData.getPageId(), videoFeedData.getPageType(), note, note.getTrackId(), position);
    }
}
