/*
 * Lookup table from a GoodsTagType ordinal to a case number, built once when the class loads. The
 * nine constants listed get the numbers 1 through 9 in the order shown, and any other constant of
 * the enum keeps the default 0. The array is sized by values().length, so every ordinal is a valid
 * index even if constants are added.
 */
package feed.videosave;

import app.feed.action.GoodsTagType;

/** 标签埋点事件枚举的 switch 映射 */
public final class TagEventMapping {
    public static final int[] $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent = new int[GoodsTagType.values().length];

    static {
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.GOODS_TAG_CLICK.ordinal()] = 1;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.GOODS_TAG_IMPRESSION.ordinal()] = 2;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.COUPONS_TAG_CLICK.ordinal()] = 3;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.COUPONS_TAG_IMPRESSION.ordinal()] = 4;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.VIDEO_FILTER_CLICK.ordinal()] = 5;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.FILTER_TAG_IMPRESSION.ordinal()] = 6;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.TAG_CLICK.ordinal()] = 7;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.NEW_PRODUCT_IMPRESSION.ordinal()] = 8;
        $SwitchMap$com$app$matrix$data$detail$tag$track$TagTrackEvent[GoodsTagType.MUSIC_TAG_IMPRESSION.ordinal()] = 9;
    }
}
