/*
 * Creates and configures ijkplayer instances and holds small helpers for video playback: decoder
 * mapping, pause events on the event bus, audio focus, and sizing of cover and player views.
 * createPlayer reads VideoConfig flags, remote values from GuideConfig, the network type and the
 * debug flag, and turns them into options on a new player before returning it. The layout helpers
 * derive a height by dividing the screen width by a width-to-height ratio, clamped to bounds such
 * as 0.75 and 1.7777778. All members live in the companion object and keep no state of their own.
 */
package app.player.util

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.redplayer.widget.RedBaseVideoWidget
import app.player.core.VideoConfig
import app.player.guide.GuideConfig
import app.player.state.PausedState
import app.net.conn.NetworkConnManager
import app.player.api.PlayerAppHolder
import com.lorvodex.utils.core.ScreenUtils
import app.event.bus.EventBus
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import kotlin.math.min

class VideoPlayerUtils {

    companion object {

        @JvmOverloads
        fun createPlayer(videoController: VideoConfig = VideoConfig()): IMediaPlayer {
            val player = IjkMediaPlayer()
            IjkMediaPlayer.native_setLogLevel(if (PlayerDebug.INSTANCE.isDebugEnabled()) IjkMediaPlayer.IJK_LOG_DEBUG else IjkMediaPlayer.IJK_LOG_SILENT)
            // mediacodec-all-videos starts at 1 on API 25 and up, drops to 0 for looping videos,
            // and is then replaced by any non-empty GuideConfig value; on API 24 a value of "1"
            // still gives 1. toLong throws NumberFormatException on a non-numeric string.
            var decodeAllVideo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) 1L else 0L
            if (videoController.isLooping) {
                decodeAllVideo = 0L
            }
            if (GuideConfig.companion.getAllVideosCodec().isNotEmpty()) {
                decodeAllVideo = (GuideConfig.companion.getAllVideosCodec()).toLong()
            }
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", decodeAllVideo)
            // The proxy option is set only while the switch is on.
            if (GuideConfig.companion.isProxySwitch()) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_proxy", GuideConfig.companion.getProxy())
            }

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L)

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", "fcc-_es2")
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L)

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L)

            // The muted branch further down sets skip_loop_filter a second time, to 0.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "video-first-no-i-frame", 1L)

            if (videoController.isKeepScreenOn) {
                // Applied only when isKeepScreenOn is true; the value is 1 unless GuideConfig
                // holds a number string.
                val videoLoopDelay = if (GuideConfig.companion.getLoopSeekPreload().isEmpty()) 1L else (GuideConfig
                    .companion.getLoopSeekPreload()).toLong()
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "loop-seek-preload", videoLoopDelay)
            }
            if (videoController.isPrefetchEnabled) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1L)
            }

            // 300 * 1024 is computed as the Int 307200 and widened before the last multiply,
            // giving 314572800 bytes without overflow; the forward capacity is 256 KiB.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_max_dir_capacity", 300 * 1024 * 1024L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_forwards_capacity", 256 * 1024L)

            val enableSmoothStart = NetworkConnManager.instance.is4G()
            val enableFirstFrame = NetworkConnManager.instance.isWifi()
            // render-wait-start is 1 on 4G or Wi-Fi and 0 when the manager reports neither.
            if (enableSmoothStart || enableFirstFrame) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1L)
            } else {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 0L)
            }

            // A blank path falls back to the app's external cache dir, or its internal one when
            // there is no external storage.
            if (!videoController.videoCachePath.isBlank()) {
                // Both branches append a slash, so the directory option always ends in a
                // separator.
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_dir", "${videoController.videoCachePath}/")
            } else {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_dir", "${(PlayerAppHolder.app.externalCacheDir ?: PlayerAppHolder.app.cacheDir).path}/")
            }
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1L)

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "speed-release", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "speed-reconnect", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "smart-cache-duration-enable", 1L)
            // The maximum buffer is 8 MiB, and the receive and send buffers below are 292000 bytes
            // each.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 8 * 1024 * 1024L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect_streamed", 1L)

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "recv_buffer_size", 146000 * 2L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "send_buffer_size", 146000 * 2L)

            if (videoController.isMuted) {
                // For muted players, probing is cut to small sizes and a short analyze duration,
                // packets are flushed, seeking is turned off and the live cache is capped at 5000
                // ms.
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "live-max-cache-duration-in-ms", (5 * 1000).toLong())
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "formatprobesize", 2048L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 1L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L)
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "seekable", 0L)
            }

            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "thread-opt", 1L)
            if (videoController.isStartWhenReady) {
                // Applied only with isStartWhenReady; startPosition is passed on as a Long without
                // checks.
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "seek-at-start", videoController.startPosition.toLong())
            }
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "af-force-output-format-sample-fmt", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "af-force-output-sample-fmt", 1L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "speed-switch-cdn", 1L)

            // bquic is set only when cronetType equals 2; any other value leaves it unset.
            var quicEnable = PlayerFeatureFlags.INSTANCE.cronetType
            if (quicEnable == 2) {
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "bquic", 1L)
            }

            // Below API 25 the player is wrapped in a TextureMediaPlayer
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                // Callers on those versions receive the wrapper, not the IjkMediaPlayer itself.
                TextureMediaPlayer(player)
            } else {
                player
            }
        }

        /**
         * Maps avcodec to 1, MediaCodec to 0 and any other decoder value to -1.
         */
        fun mapVideoDecoder(mp: IjkMediaPlayer) =
            when (mp.videoDecoder) {
                IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC -> 1
                IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC -> 0
                else -> -1
            }

        fun sendEvent(i: Int) {
            // Posts a PausedState carrying the given code; sendDefaultEvent posts -1.
            EventBus.post(PausedState(i))
        }

        fun sendDefaultEvent() =
            sendEvent(-1)

        // ==================== Audio Focus ====================

        fun abandonAudioFocus() {
            // Looks up the AudioManager from the application context on every call.
            val audioManager: AudioManager = PlayerAppHolder.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The null listener matches the null used in requestAudioFocus; the result code is
            // ignored.
            audioManager.abandonAudioFocus(null)
        }

        /**
         * Asks for transient focus on STREAM_MUSIC with no listener, so a later loss of focus is
         * never reported back, and the granted or denied result is dropped.
         */
        fun requestAudioFocus() {
            val audioManager: AudioManager = PlayerAppHolder.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }

        // ==================== Layout Configuration ====================

        fun setCoverRatio(coverView: SimpleDraweeView, videoRatio: Float) {
            val layout = coverView.layoutParams
            // Ratios below 0.75 are treated as 0.75 for the height, and the width then shrinks to
            // match. On a 1080 screen, ratio 0.5 gives height 1440 and width 720, while ratio 1.0
            // gives 1080 by 1080.
            layout.height = if (videoRatio < 0.75) (ScreenUtils.getScreenWidth() / 0.75).toInt() else (ScreenUtils.getScreenWidth() / videoRatio).toInt()
            layout.width = if (videoRatio < 0.75) (layout.height * videoRatio).toInt() else ScreenUtils.getScreenWidth()
            coverView.layoutParams = layout
        }

        fun setViewGroupRatio(viewGroup: ViewGroup, videoRatio: Float) {
            val layout = viewGroup.layoutParams
            (layout as ViewGroup.LayoutParams).width = ScreenUtils.getScreenWidth()
            layout.height = calcWidth(ScreenUtils.getScreenWidth(), videoRatio)
            viewGroup.layoutParams = layout
        }

        @JvmOverloads
        fun updateVideoLayout(
            redFeedVideoWidget: RedBaseVideoWidget,
            customLayout: Boolean,
            videoRatio: Float,
            isPortrait: Boolean = false
        ) {
            val layout = redFeedVideoWidget.layoutParams
            layout.apply {
                // Calculate height: adaptive ratio or fixed layouts
                height = when {
                    // Without a custom layout, the ratio is clamped to 0.75..1.7777778 and the
                    // width stays MATCH_PARENT; on a 1080 screen, ratio 0.5 gives height 1440.
                    !customLayout -> calcWidthInRange(ScreenUtils.getScreenWidth(), videoRatio, 0.75f, 1.7777778f)
                    // Portrait uses the same 0.75 floor as setCoverRatio but keeps the full screen
                    // width. Ratios below 1 get a box 0.64 of the screen wide, so 1080 and 0.8
                    // give width 691 and height 864. Other ratios first subtract 30 dp; if that is
                    // 90 px, ratio 1.5 gives height 660.
                    customLayout -> when {
                        isPortrait -> {
                            if (videoRatio < 0.75) {
                                (ScreenUtils.getScreenWidth() / 0.75).toInt()
                            } else {
                                (ScreenUtils.getScreenWidth() / videoRatio).toInt()
                            }
                        }
                        videoRatio < 1.0f -> (ScreenUtils.getScreenWidth() * 0.64 / videoRatio).toInt()
                        // Subtract padding
                        else -> ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0f)) / videoRatio).toInt()
                    }
                    // Screen taller than 16:9
                    ScreenUtils.getScreenHeight().toFloat() / ScreenUtils.getScreenWidth() > 1.7777778f ->
                        calcWidthInRange(ScreenUtils.getScreenWidth(), videoRatio, 0.75f, 1.7777778f)
                    else -> calcWidthInRange(ScreenUtils.getScreenWidth(), videoRatio, 1.0f, 1.7777778f)
                }

                // Calculate width based on video type
                width = when {
                    !customLayout -> ViewGroup.LayoutParams.MATCH_PARENT
                    isPortrait -> ScreenUtils.getScreenWidth()
                    videoRatio < 1.0f -> (ScreenUtils.getScreenWidth() * 0.64).toInt()
                    else -> ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Assigning layoutParams back makes the view request a new layout; changing the fields
            // on the object alone would not do that.
            redFeedVideoWidget.layoutParams = layout
        }

        /**
         * Divides i by the ratio capped at 1.7777778; small ratios are not floored, so they give
         * tall results.
         */
        fun calcWidth(i: Int, videoRatio: Float) =
            (i / min(videoRatio, 1.7777778f)).toInt()

        /**
         * Clamps ratio into minRatio..maxRatio before dividing. For i 1080 with bounds 0.75 and
         * 1.7777778, ratio 0.5 gives 1440, ratio 2.0 gives 607 and ratio 1.0 gives 1080.
         */
        fun calcWidthInRange(i: Int, ratio: Float, minRatio: Float, maxRatio: Float): Int {
            return when {
                ratio < minRatio -> (i / minRatio).toInt()
                ratio > maxRatio -> (i / maxRatio).toInt()
                else -> (i / ratio).toInt()
            }
        }
    }
}
