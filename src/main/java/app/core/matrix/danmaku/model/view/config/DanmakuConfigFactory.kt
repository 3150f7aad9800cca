package app.core.matrix.danmaku.model.view.config

import app.core.matrix.danmaku.model.DanmakuBuilder
import com.lorvodex.matrix.v2.danmaku.model.entities.VideoFeedDanmaku
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/** Sets up a video item's danmaku layer: its context, and the parser that hands it a note's danmakus. */
object DanmakuConfigFactory {

    fun createDanmakuContext(): DanmakuContext = DanmakuContext()

    /** A parser of the loaded danmakus; with none loaded (null), the layer starts empty. */
    fun createParser(data: VideoFeedDanmaku?): BaseDanmakuParser {
        val context = createDanmakuContext()
        return object : BaseDanmakuParser() {
            override fun parse(): List<BaseDanmaku> =
                data?.danmakus.orEmpty().map { DanmakuBuilder.createDanmaku(context, it.content, it.timeMilSec) }
        }
    }
}
