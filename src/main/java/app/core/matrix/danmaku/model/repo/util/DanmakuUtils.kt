package app.core.matrix.danmaku.model.repo.util

import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku

object DanmakuUtils {

    /** Whether the server has danmakus after this page, from the page's nextBeginMilSec on. */
    @JvmStatic
    fun hasNextPageDanmakus(page: VideoFeedDanmaku): Boolean = page.hasNext
}
