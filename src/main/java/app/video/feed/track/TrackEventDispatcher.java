/*
 * Routes a feed track event to the tracking call that matches its type. Each call receives the
 * outer feed data's profile source and API extra, the note and its track id, and the event's
 * common extra. Vendor and goods events also forward the item position, while coupon events pass 0
 * in that slot followed by the coupon and its extra. An event type with no case is dropped without
 * reporting. A single shared instance is exposed.
 */
package app.video.feed.track;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import app.feed.track.VideoFeedTrackUtils;
import app.modules.feed.videofeed.item.event.TrackEvent;

/**
 * Dispatches typed track events to the video feed track utilities.
 */
public final class TrackEventDispatcher {

    public final void dispatchEvent(int position,
                                    NoteFeed note,
                                    VideoFeedData outerData,
                                    TrackEvent event) {
        // Both values are read once before the switch so every branch reports the same source
        // context. outerData and event are dereferenced without checks, so neither may be null.
        String profileSource = outerData.getProfileSource();
        String apiExtra = outerData.getApiExtra();
        // Switching on a null type throws, because the cases are enum constants.
        switch (event.getType()) {
            case VENDOR_IMPRESSION:
                VideoFeedTrackUtils.companion.trackVendorImpression(profileSource, apiExtra, note, event.getVendor(),
                        note.getTrackId(), event.getCommonExtra(), position);
                break;
            case VENDOR_CLICK:
                VideoFeedTrackUtils.companion.trackVendorClick(profileSource, apiExtra, note, event.getVendor(),
                        note.getTrackId(), event.getCommonExtra(), position);
                break;
            // Goods events pass the goods object and its extra ahead of the track id; vendor
            // events pass only the vendor in that place.
            case SWAN_GOODS_IMPRESSION:
                VideoFeedTrackUtils.companion.trackGoodsImpression(profileSource, apiExtra, note, event.getGoods(),
                        event.getGoodsExtra(), note.getTrackId(), event.getCommonExtra(), position);
                break;
            case SWAN_GOODS_CLICK:
                VideoFeedTrackUtils.companion.trackGoodsClick(profileSource, apiExtra, note, event.getGoods(),
                        event.getGoodsExtra(), note.getTrackId(), event.getCommonExtra(), position);
                break;
            // All six coupon cases share one argument order: track id, common extra, the literal
            // 0, then the coupon and its extra. The position argument is not forwarded to any of
            // them.
            case COUPONS_CLICK:
                VideoFeedTrackUtils.companion.trackCouponsClick(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
            case COUPONS_IMPRESSION:
                VideoFeedTrackUtils.companion.trackCouponsImpression(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
            case CLAIMED_COUPON:
                VideoFeedTrackUtils.companion.trackClaimCoupon(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
            case CLAIMED_COUPON_SUCCESS:
                VideoFeedTrackUtils.companion.trackClaimCouponSuccess(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
            case COUPON_LOOKUP:
                VideoFeedTrackUtils.companion.trackCouponLookup(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
            case CLAIMED_COUPON_TOAST:
                VideoFeedTrackUtils.companion.trackClaimCouponToast(profileSource, apiExtra, note, note.getTrackId(),
                        event.getCommonExtra(), 0, event.getCoupon(), event.getCouponExtra());
                break;
        }
    }

    public final static TrackEventDispatcher instance = new TrackEventDispatcher();
}
