package platform.modules.feed.widgets.danmaku.guide.dialog

import app.storage.KeyValueStore

/** Whether the danmaku guide is still to be shown; it is shown once. */
object DanmakuGuideHelper {
    private const val KEY_SHOWN = "video_feed_danmaku_guide_shown"

    @JvmStatic
    fun needShowGuide(): Boolean = !KeyValueStore.getDefault().getBoolean(KEY_SHOWN, false)

    @JvmStatic
    fun markGuideShown() = KeyValueStore.getDefault().putBoolean(KEY_SHOWN, true)
}
