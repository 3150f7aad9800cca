package app.matrix.config

import android.content.Context
import app.storage.KeyValueStore

/**
 * The experiment switches of the feeds, the store and the video pages. Each switch is a value in the
 * "feature_switch" key-value store under the switch's own name, written when the experiment configuration arrives;
 * a switch that was never written is off (0 for the numeric ones), but for the video page's row binder.
 */
object FeatureSwitch {
    const val STORE_NAME = "feature_switch"

    private fun store() = KeyValueStore.getStore(STORE_NAME)

    private fun flag(key: String) = store().getBoolean(key, false)

    private fun number(key: String) = store().getInt(key, 0)

    /** Opens the switch store ahead of the first read, so the first page does not wait for the file. */
    @JvmStatic
    fun preload() {
        store().contains("")
    }

    @JvmStatic
    fun isEnabled() = flag("enabled")

    @JvmStatic
    fun isEnabled(context: Context?) = isEnabled()

    @JvmStatic
    fun isFeatureEnabled() = flag("feature")

    @JvmStatic
    fun isVideoV2Enabled() = flag("video_v2")

    @JvmStatic
    fun isFullSpanEnabled() = flag("full_span")

    @JvmStatic
    fun isStoreFullSpan() = isFullSpanEnabled()

    @JvmStatic
    fun isCategoryFeedEnabled() = flag("category_feed")

    @JvmStatic
    fun isStoreBannerFeedEnabled() = flag("store_banner_feed")

    @JvmStatic
    fun isStoreTabLayoutEnabled() = flag("store_tab_layout")

    @JvmStatic
    fun isStoreBasicFeedsEnabled() = flag("store_basic_feeds")

    @JvmStatic
    fun isSimpleStoreEnabled() = flag("simple_store")

    @JvmStatic
    fun isSimilarCardsEnabled() = flag("similar_cards")

    @JvmStatic
    fun getSimilarCardsMinSpace() = number("similar_cards_min_space")

    @JvmStatic
    fun isLimitBuyV2Enabled() = flag("limit_buy_v2")

    @JvmStatic
    fun isAdBannerDisabled() = flag("ad_banner_disabled")

    /** On until the experiment configuration turns it off: the video page has no row binder without it or [isCollectBoardEnabled]. */
    @JvmStatic
    fun isItemBinderEnabled() = store().getBoolean("item_binder", true)

    @JvmStatic
    fun isDanmakuEnabled() = flag("danmaku")

    @JvmStatic
    fun isDanmakuInputEnabled() = flag("danmaku_input")

    @JvmStatic
    fun isDanmakuGuideEnabled() = flag("danmaku_guide")

    @JvmStatic
    fun useNoteDetailFeedback() = flag("note_detail_feedback")

    @JvmStatic
    fun isHotTopicV2Enabled() = flag("hot_topic_v2")

    @JvmStatic
    fun isAuthorIdEnabled() = flag("author_id")

    @JvmStatic
    fun isHideCoverEnabled() = flag("hide_cover")

    @JvmStatic
    fun isQuickCollectEnabled() = flag("quick_collect")

    @JvmStatic
    fun isCollectTipEnabled() = flag("collect_tip")

    @JvmStatic
    fun isCollectBoardEnabled() = flag("collect_board")

    /** The collect tab keeps its default tag when that tag is empty. */
    @JvmStatic
    fun isTagFilterEnabled() = flag("tag_filter")

    @JvmStatic
    fun isBackToPortraitEnabled() = flag("back_to_portrait")

    @JvmStatic
    fun enableLandscapeRotation() = flag("landscape_rotation")

    @JvmStatic
    fun isSamePropPageEnabled() = flag("same_prop_page")

    /** The video feed's first-use guides. */
    @JvmStatic
    fun isVideoGuideEnabled() = flag("video_guide")

    @JvmStatic
    fun operateDialogOption() = number("operate_dialog_option")

    @JvmStatic
    fun videoFeedCacheMode() = number("video_feed_cache_mode")

    /** The video feed's follow guide bubble: style 1, 2 or 3, none at 0. */
    @JvmStatic
    fun videoFollowGuideStyle() = number("video_follow_guide_style")
}
