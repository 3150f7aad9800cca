/*
 * Builds and refreshes a debug overlay inside a video widget. updateDebugInfo reads playback state
 * from the widget, its RedVideoView and, when present, an IjkMediaPlayer, and writes a
 * multi-section report into the debugText view. Per-note debug JSON is requested through
 * requestDebugInfo and flattened by formatJson and appendJson. The result is stored in the LRU
 * cache keyed by note id, so it shows up on a later update rather than the one that asked for it.
 * The show/hide choice lives in debugEnabled, shared by every widget, and long-pressing the text
 * copies it to the clipboard.
 */
package video.debug

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.LruCache
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.redplayer.debug.VideoDebugInfo
import com.lorvodex.redplayer.lib.R
import com.lorvodex.redplayer.manager.RedVideoView
import com.lorvodex.redplayer.widget.RedBaseVideoWidget

import java.util.Locale
import tv.danmaku.ijk.media.player.IjkMediaPlayer

import app.network.retrofit.RetrofitManager
import app.player.core.PlayerPool
import app.player.util.PlayerDebug
import app.player.util.TimeFormatter
import app.widgets.toast.ToastUtils
import app.utils.async.SchedulerProvider
import app.core.utils.view.showIf

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 视频debug信息管理器
 */
object DebugInfoManager {

    /**
     * Remembers the user's last toggle choice and is applied to any widget whose debug layout
     * becomes visible afterwards; starting false means new widgets show only the button.
     */
    private var debugEnabled = false
    /**
     * Maps note id to already formatted debug text; LruCache counts each entry as size 1 by
     * default, so at most 8 notes are kept.
     */
    private val cache = LruCache<String, String>(8) //缓存视频debug信息

    /**
     * 格式化json数据
     */
    private fun formatJson(debugJson: String?): String {
        // Null or empty input skips parsing and yields an empty string.
        if (debugJson.isNullOrEmpty()) {
            return ""
        }
        val stringBuilder = StringBuilder()
        // Any parse or type error is swallowed, returning whatever text was appended before it
        // failed, often nothing.
        try {
            val gsonJson = JsonParser().parse(debugJson)
            // Only the top-level "data" member is rendered; asJsonObject throws when the root is
            // not an object, which lands in the catch below.
            val data = gsonJson.asJsonObject.get("data")
            if (data != null) {
                // An empty key makes appendJson lay out data's members at top level without an
                // enclosing brace block.
                appendJson("", data, stringBuilder)
            } else {
                return ""
            }
        } catch (e: Exception) {
            //解析失败
        }

        return stringBuilder.toString()
    }

    /**
     * 更新Debug信息
     */
    @SuppressLint("SetTextI18n")
    fun updateDebugInfo(videoWidget: RedBaseVideoWidget, mediaMetaData: Map<String, String>?, noteId: String) {
        val debugBackendLayout = videoWidget.findViewCached(R.id.debugLayout) as ScrollView?
        if (debugBackendLayout == null) {
            return
        }
        if (!PlayerDebug.INSTANCE.isDebugEnabled()) {
            videoWidget.findViewCached(R.id.debugLayout).visibility = View.GONE
            return
        }

        // isShown is also false when an ancestor is hidden, so this setup can run again; setting
        // the listeners again just replaces the previous ones.
        if (!videoWidget.findViewCached(R.id.debugLayout).isShown()) {
            videoWidget.findViewCached(R.id.debugLayout).visibility = View.VISIBLE
            setDebugVisible(videoWidget, debugEnabled)
            videoWidget.findViewCached(R.id.debugBtn).setOnClickListener(DebugButtonClickListener(videoWidget))
            videoWidget.findViewCached(R.id.debugText).setOnLongClickListener(DebugTextLongClickListener)
        }
        val debugText = videoWidget.findViewCached(R.id.debugText) as TextView
        // When the user has hidden the text, all metric collection below is skipped.
        if (!debugText.isShown()) {
            return
        }
        val duration = videoWidget.duration
        // Integer percentage of playback, e.g. position 30000 of duration 120000 gives 25; a zero
        // or negative duration gives 0 instead of dividing by zero.
        val percent = if (duration > 0) {
            videoWidget.currentPosition * 100 / videoWidget.duration
        } else {
            0L
        }
        // Player metrics come only from an IjkMediaPlayer; any other player leaves these strings
        // empty in the report.
        val ijkPlayer = videoWidget.mediaPlayer as? IjkMediaPlayer
        var fpsStr = ""
        var decoderStr = ""
        var videoCacheSize = ""
        var audioCacheSize = ""
        var loadDuration = ""
        var bitRate = ""
        if (ijkPlayer != null) {
            val mediaInfo = ijkPlayer.mediaInfo
            val videoOutputFramesPerSecond = ijkPlayer.videoOutputFramesPerSecond
            val videoDecodeFramesPerSecond = ijkPlayer.videoDecodeFramesPerSecond
            // Decode rate is printed first and output rate second, e.g. "29.97 / 30.00".
            fpsStr = String.format(Locale.US, "%.2f / %.2f", videoDecodeFramesPerSecond, videoOutputFramesPerSecond)
            decoderStr = mediaInfo.mVideoDecoder + "/" + mediaInfo.mVideoDecoderImpl   //硬解、软解
            val vCachedDuration = ijkPlayer.videoCachedDuration
            val aCachedDuration = ijkPlayer.audioCachedDuration
            val vCachedBytes = ijkPlayer.videoCachedBytes
            val aCachedBytes = ijkPlayer.audioCachedBytes
            val br = ijkPlayer.bitRate
            val seekLoadCost = ijkPlayer.seekLoadDuration
            videoCacheSize = String.format(Locale.US, "%s, %s", TimeFormatter.formatDuration(vCachedDuration), TimeFormatter.formatSize(vCachedBytes))
            audioCacheSize = String.format(Locale.US, "%s, %s", TimeFormatter.formatDuration(aCachedDuration), TimeFormatter.formatSize(aCachedBytes))
            loadDuration = String.format(Locale.US, "%d ms", seekLoadCost)
            // A value of 1500000 is printed as "1500.00 kbs".
            bitRate = String.format(Locale.US, "%.2f kbs", br / 1000f)
        }
        val builder = StringBuilder()
        mediaMetaData?.forEach { (key, value) ->
            builder.append(key)
            builder.append(" : ")
            builder.append(value)
            builder.append("\n")
        }
        // Starts as empty so a blank note id neither reads the cache nor sends a request;
        // cache.get returns null on a miss.
        var debugInfoJson: String? = ""
        if (noteId.isNotEmpty()) {
            debugInfoJson = cache.get(noteId)
            if (debugInfoJson.isNullOrEmpty()) {
                // The request is asynchronous, so this update renders without the JSON; it is
                // requested on every update that finds no cached entry.
                requestDebugInfo(noteId)
            }
        }
        // These casts expect the layout to hold views of these types under these ids, otherwise a
        // ClassCastException is thrown.
        val videoView = videoWidget.findViewCached(R.id.videoView) as RedVideoView
        val coverView = videoWidget.findViewCached(R.id.videoCover) as SimpleDraweeView
        val debugInfo = StringBuilder()
                .append(percent).append("%")
                .append("  isCoverShown : ").append(coverView.isShown)
                .append(" ,  isPrepared : ").append(videoView.isReady)
                .append(" \n")
                .append(videoView.session.currentState).append("   isRendering: ").append(videoView.isRendering)
                .append(" \n")
                .append("decoder : ").append(decoderStr).append("  fps : ").append(fpsStr).append("  seek_load_cost : ").append(loadDuration).append(" \n")
                .append("v-cache : ").append(videoCacheSize).append("  a-cache : ").append(audioCacheSize)
                .append(" \n")
                .append("player count: ").append(PlayerPool.INSTANCE.poolSize)
                .append("  preload : ").append(videoView.session.preloadPercent()).append("% \n")
                .append("bit_rate : ").append(bitRate).append("  resolution : ").append(videoView.mediaManager.resolution).append(" \n")
                .append("----------------------------------------------------------------------- ")

        // Sections are appended in order: fixed metrics, optional metadata, optional cached JSON,
        // then the playing URL.
        var appendDebugInfo = StringBuilder(debugInfo.toString())
        // The metadata section and its separator appear only when at least one metadata pair was
        // given.
        if (builder.isNotEmpty()) {
            appendDebugInfo.append("\n")
                    .append(builder)
                    .append("-----------------------------------------------------------------------")
        }
        if (!debugInfoJson.isNullOrEmpty()) {
            appendDebugInfo.append("\n").append(debugInfoJson)
        }


        appendDebugInfo.append("\n-----------------------------------------------------------------------\n ")
                .append("playingVideoUrl：").append(videoView.session.videoUrl)

        debugText.text = appendDebugInfo.toString()
    }

    /**
     * 更新调试模式
     */
    private fun setDebugVisible(rootWidget: RedBaseVideoWidget, visible: Boolean) {
        // The button label shows the hide string while the text is visible and the show string
        // otherwise.
        rootWidget.findViewCached(R.id.debugText).showIf(visible)
        var res = R.string.rp_show_debug_view
        if (visible) {
            res = R.string.rp_hide_debug_view
        }
        (rootWidget.findViewCached(R.id.debugBtn) as TextView).text = rootWidget.context.getString(res)
    }

    /**
     * 格式化json debug信息
     */
    private fun appendJson(
        key: String,
        element: JsonElement,
        builder: StringBuilder,
        prefix: String = ""
    ) {
        // JSON nulls are dropped, so their key does not appear at all.
        if (element.isJsonNull) {
            return
        }
        if (element.isJsonPrimitive) {
            // Primitives are written with JsonElement's own string form, so strings keep their
            // quotes, e.g. name : "abc".
            builder.append(prefix).append(key).append(" : ").append(element).append(" \n")
        } else if (element.isJsonObject) {
            val jsonObject = element.asJsonObject
            // A named object becomes a "key: {" block with children indented one more tab; an
            // unnamed one (the root or an array element) writes its children at the current
            // indent.
            if (key.isNotEmpty()) {
                builder.append(prefix).append(key).append(": {\n")
                val extra = StringBuilder()
                for (childKey in jsonObject.keySet()) {
                    val value = jsonObject.get(childKey)
                    appendJson(childKey, value, extra, "$prefix\t")
                }
                builder.append(extra)
                builder.append(prefix).append("}\n")
            } else {
                for (childKey in jsonObject.keySet()) {
                    val value = jsonObject.get(childKey)
                    appendJson(childKey, value, builder, prefix)
                }
            }
        } else if (element.isJsonArray) {
            // Each element gets its own "key: [" block, so ids [1,2] produces two blocks, each
            // holding a " : 1"-style line with an empty key; an empty array writes nothing.
            for (el in element.asJsonArray) {
                builder.append(prefix).append(key).append(": [\n")
                val extra = StringBuilder()
                appendJson("", el, extra, "$prefix\t")
                builder.append(extra)
                builder.append(prefix).append("]\n")
            }
        }
    }

    /**
     * 复制到剪贴板
     */
    private fun copyToClipboard(context: Context, text: String?): Boolean {
        // Returning false for empty text leaves the long press unconsumed.
        if (text.isNullOrEmpty()) {
            return false
        }
        // Any exception from the clipboard service is reported as false rather than propagated.
        return try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label", text)
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e: Exception) {
            false
        }

    }

    /**
     * 请求视频debug信息
     */
    private fun requestDebugInfo(noteId: String) {

        // The network call runs on the io scheduler, while the map and the result callbacks run on
        // the main thread after observeOn. The UNBOUND scope ties the subscription to no
        // lifecycle, so it ends only when the call completes or fails.
        RetrofitManager.getService(VideoDebugInfo::class.java)
                .getDebugInfo(noteId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(DebugInfoFormatter)
                .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
                .subscribe(DebugInfoCacheWriter(noteId), DebugErrorIgnorer, DebugDisableAction)
    }

    /**
     * 调试按钮点击人
     */
    class DebugButtonClickListener(private val rootWidget: RedBaseVideoWidget) : View.OnClickListener {
        override fun onClick(v: View?) {
            val debugView = rootWidget.findViewCached(R.id.debugText)
            // The new state is the opposite of the text's actual visibility, and it is stored
            // globally for widgets set up later.
            val enable = !debugView.isShown
            debugEnabled = enable
            setDebugVisible(rootWidget, enable)
        }
    }

    /**
     * 长按复制事件
     */
    object DebugTextLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // Throws if the view or its context is null.
            val context = v!!.context!!
            val debugInfo = (v as? TextView)?.text?.toString()
            val isOK = copyToClipboard(context, debugInfo)
            if (isOK) {
                ToastUtils.show(R.string.rp_debug_copy_end)
            }
            // The long press counts as consumed only when the copy succeeded.
            return isOK
        }
    }

    /**
     * 请求debug接口结果成功
     */
    class DebugInfoCacheWriter(val key: String) : Consumer<String> {

        override fun accept(t: String?) {
            // Empty results, including JSON that failed to format, are not cached, so a later
            // update requests again.
            if (t.isNullOrEmpty()) {
                return
            }
            cache.put(key, t)
            cache.trimToSize(8)
        }
    }

    /**
     * 请求debug接口结果格式化
     */
    object DebugInfoFormatter : Function<String, String> {
        override fun apply(t: String): String {
            // Runs on the main thread because it follows observeOn in the request chain.
            return formatJson(t)
        }
    }

    /**
     * 请求debug接口失败，忽略结果
     */
    object DebugErrorIgnorer : Consumer<Throwable> {
        /**
         * Failures are swallowed, which leaves the cache empty so later updates retry the request.
         */
        override fun accept(t: Throwable?) {
        }
    }

    /**
     * 请求debug接口完成，无需处理
     */
    object DebugDisableAction : Action {
        /**
         * Completion needs no action because each value is already handled by
         * DebugInfoCacheWriter.
         */
        override fun run() {
        }
    }
}
