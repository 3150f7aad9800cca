/*
 * Lists tag events on a video item, split into click events and impression events.
 */
package app.feed.action;

public enum GoodsTagType {
    GOODS_TAG_CLICK,
    COUPONS_TAG_CLICK,
    VIDEO_FILTER_CLICK,
    TAG_CLICK,
    NEW_PRODUCT_IMPRESSION,
    COUPONS_TAG_IMPRESSION,
    GOODS_TAG_IMPRESSION,
    FILTER_TAG_IMPRESSION,
    MUSIC_TAG_IMPRESSION
}
