/*
 * Shows an audio sticker tag that downloads its clip on a click and plays or pauses it, with a
 * progress view, an animated icon and a loading spinner. The constructor inflates the layout and
 * calls bindAudioInfo, which sizes the view from the clip length and attaches a ClickHandler to
 * the model's event. Depending on source type, style and where a click lands, ClickHandler either
 * refreshes the sticker position or downloads the clip. A finished download calls playPath, which
 * toggles between playing and pause. The lifecycle callbacks set resumed, which gates playback,
 * and detaching pauses playback, cancels the download and clears the player callback.
 */
package app.tags.lifecycle

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.lorvodex.tags.library.R
import com.lorvodex.tags.library.capacommon.widget.view.RippleGuideLayout
import com.lorvodex.tags.library.entity.FloatingStickerModel
import com.lorvodex.tags.library.pages.view.AudioProgressView
import com.lorvodex.tags.library.widget.EllipsisTextView

import app.audio.player.AudioPlayer
import app.audio.player.AudioModeManager.AudioModeCallback
import app.audio.download.DownloadDirectory
import app.audio.download.DownloadListener
import app.audio.download.FileDownloadManager
import app.sticker.pages.CapaPagesView
import app.sticker.pages.CapaStickerView
import app.sticker.pages.PageViewTypes
import app.sticker.pages.PagesClickHandler
import app.input.TagLog
import app.tags.prefs.PageGuideUtils
import app.audio.download.DownloadLog
import app.common.utils.ViewSizeUtils
import app.utils.display.DensityUtils
import capa.dynamic.tip.guide.RippleGuideHelper
import capa.sticker.view.StickerLayout

import java.lang.ref.SoftReference

import kotlin.math.roundToInt

/**
 * Takes the shared sticker layout and the model as overridden properties; the model's style and
 * audio_info drive both layout and click handling.
 */
@SuppressLint("ViewConstructor")
class DarkAudioTagsView(
    override val parentLayout: StickerLayout,
    override val floatingStickModel: FloatingStickerModel
) : CapaPagesView(parentLayout, floatingStickModel), PauseResumeListener, PageViewTypes {
    override val TAG: String = "DarkAudioTagsView"
    /**
     * The player comes from getInstance; a new builder is made for each play, while clearCallback
     * on detach is called on this same instance.
     */
    private val mediaPlayManager = AudioPlayer.getInstance()
    private val audioDownloadManager = FileDownloadManager.getInstance()
    /**
     * Cleared by onPause and set by onResume; while it is false, playPath returns before touching
     * the player, so a download that finishes then plays nothing.
     */
    private var resumed = true
    /**
     * Decides whether the next playPath call pauses or starts. It is flipped at the end of
     * playPath and forced to false when the progress ends or the sticker position is refreshed.
     */
    private var isPlaying = false
    /**
     * Kotlin runs initializers in text order, so this block runs before audioModeCallback below is
     * assigned and must not reach playPath. The inflate must stay first because every later step
     * looks up views in the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.tags_dark_audio_tags_view, this)
        mLayout = findViewById<LinearLayout>(R.id.layView)
        mRightView = findViewById<RelativeLayout>(R.id.pageRightView)
        onPageHide()
        bindAudioInfo()
        onBeforeDraw()
        onPageShow()
        mRightText = EllipsisTextView(context)
        mLeftView = findViewById<LinearLayout>(R.id.leftView)
    }
    private var audioModeCallback: AudioModeCallback = object : AudioModeCallback {
        override fun onNearChanged(enabled: Boolean) {
        }

        // When the route is turned off, the progress view is reset and then restarted, so it runs
        // again from zero rather than continuing.
        override fun onRouteChanged(enabled: Boolean) {
            if (!enabled) {
                findViewById<AudioProgressView>(R.id.audioProgress).run {
                    reset()
                }
                findViewById<AudioProgressView>(R.id.audioProgress).run {
                    restart()
                }
            }
        }
    }
    /**
     * Called once from the constructor, after bindAudioInfo has bound the ripple to the same view.
     */
    override fun onBeforeDraw() {
        val breathingView = findViewById<RippleGuideLayout>(R.id.leftBreathingView)
        RippleGuideHelper.playRipple(breathingView)
    }
    fun playPath(path: String) {
        DownloadLog.logError("play path: $path")
        (context as? Activity)?.apply {
            if (isDestroyed) {
                return
            }
        }
        if (!resumed) {
            return
        }
        DownloadLog.logError("play start ")
        TagLog.logDebugIfEnabled("DarkAudioTagsView", "mIsPlay-- $isPlaying")
        // When playing, pause stops the player, resets the progress and cancels the download.
        // Otherwise a player built with the route callback starts and the progress restarts.
        if (isPlaying) {
            pause()
        } else {
            mediaPlayManager.newBuilder().apply {
                setCallback(audioModeCallback)
            }.build().play(path) {
                findViewById<AudioProgressView>(R.id.audioProgress).run {
                    reset()
                }
            }
            findViewById<AudioProgressView>(R.id.audioProgress).run {
                restart()
            }
        }
        // Flips after either branch, so two finished downloads in a row first start the clip and
        // then pause it.
        isPlaying = !isPlaying
    }

    /**
     * Undoes the state set by the download's onStart: the spinner is stopped and hidden only if it
     * is showing, and the audio icon is shown again.
     */
    private fun showIdleIcon() {
        if (findViewById<ImageView>(R.id.ivAudioLoading).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.ivAudioLoading).clearAnimation()
            findViewById<ImageView>(R.id.ivAudioLoading).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.audioIcon).visibility = View.VISIBLE
    }
    fun bindAudioInfo() {
        // Source types 3 and 6 overwrite the model's style with 0 before it is read here and in
        // ClickHandler.
        if (parentLayout.mSourceType == 3 || parentLayout.mSourceType == 6) {
            floatingStickModel.style = 0
        }
        val style = floatingStickModel.style
        val event = floatingStickModel.event.value
        val duration = floatingStickModel.audio_info?.duration ?: 0
        // Duration is in milliseconds and is rounded to whole seconds: 4600 gives 5, 1400 gives 1,
        // and a missing audio_info gives 0.
        val seconds = (duration / 1000.0).roundToInt()
        val p = findViewById<View>(R.id.audioRoom).layoutParams
        // Width grows by 3 dp per second after the first: 5 seconds gives dp2px(12), while 0 or 1
        // second gives 0.
        p.width = DensityUtils.dp2px(if (seconds > 1) (seconds - 1) * 3 else 0)
        findViewById<View>(R.id.audioRoom).layoutParams = p
        findViewById<TextView>(R.id.audioText).text =
            String.format(context.resources.getString(R.string.tag_audio_page_time_txt), seconds.toString())
        findViewById<AudioProgressView>(R.id.audioProgress).duration = duration
        findViewById<AudioProgressView>(R.id.audioProgress).audioProgressListener = object : AudioProgressView.AudioProgressListener {
            override fun onProgressStart() {
                // Both callbacks wait 10 ms before touching the icon, and the cast expects the
                // audioIcon drawable to be an AnimationDrawable.
                this@DarkAudioTagsView.postDelayed({
                    (findViewById<ImageView>(R.id.audioIcon).drawable as AnimationDrawable).start()
                    parentLayout.zoomIn()
                }, 10)
            }

            override fun onProgressEnd() {
                this@DarkAudioTagsView.postDelayed({
                    (findViewById<ImageView>(R.id.audioIcon).drawable as AnimationDrawable).apply {
                        // Frame 0 is selected before stop, so the icon rests on its first frame.
                        // Clearing isPlaying lets the next finished download start playback
                        // instead of pausing.
                        selectDrawable(0)
                        stop()
                        parentLayout.zoomOut()
                        isPlaying = false
                    }
                }, 10)
            }
        }

        // Style 1 lays the row out right to left; every other style keeps left to right.
        findViewById<LinearLayout>(R.id.layView).layoutDirection = if (style == 1) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // The flag is set just before the check, so the near zero alpha is applied on every bind.
        needResizeView = true
        if (needResizeView) {
            findViewById<View>(R.id.layView).alpha = 0.00001f
        }
        // The handler reaches this view only through a SoftReference, and each of its methods does
        // nothing once the reference is cleared.
        event.setOnClickListener(ClickHandler(SoftReference<CapaPagesView>(this)))
        RippleGuideHelper.bindRipple(findViewById<RippleGuideLayout>(R.id.leftBreathingView))
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DownloadLog.logError("onDetachedFromWindow")
        // pause stops playback, resets the progress and cancels any running download of the clip's
        // URL, before clearCallback is called on the shared player.
        pause()
        mediaPlayManager.clearCallback()
    }

    class ClickHandler(ref: SoftReference<CapaPagesView>) : PagesClickHandler(ref) {
        /**
         * handleStickerClick runs first. For source type 2 the sticker then shifts by its width
         * less 12 dp, left for a nonzero style and right for style 0. For example, a width of 200
         * px at 36 px per 12 dp moves it by 164. A redraw follows. Nothing happens if
         * capaStickerMode is null.
         */
        override fun refreshStickerPosition() {
            (pageRef.get() as DarkAudioTagsView?)?.let {
                val model = (it as CapaStickerView).capaStickerMode
                if (model != null) {
                    it.handleStickerClick()
                    if (it.parentLayout.mSourceType == 2) {
                        val offset = model.width - DensityUtils.dp2px(12f)
                        model.postTranslate(
                            if (it.floatingStickModel.style != 0) -offset else offset,
                            0f
                        )
                    }
                    it.needResizeView = true
                    it.parentLayout.refreshView()
                    // Clears the play flag so that the next finished download starts playback
                    // instead of pausing.
                    it.isPlaying = false
                }
            }
        }

        override fun showVideoTimePop() {
            downloadAndPlay()
        }

        /**
         * Playback happens only through onFinished, which hands the local path to playPath.
         * Without a context or a URL nothing is downloaded and no spinner appears.
         */
        fun downloadAndPlay() {
            pageRef.get()?.run {
                val self = this as DarkAudioTagsView
                val context = self.context ?: return
                self.floatingStickModel.audio_info?.url
                    ?.let {
                        self.audioDownloadManager.download(
                            context,
                            it,
                            null,
                            DownloadDirectory.CAPA_AUDIO_DOWNLOAD,
                            object : DownloadListener {
                                override fun onCancel() {
                                    self.showIdleIcon()
                                }
                                override fun onFinished(localPath: String?) {
                                    DownloadLog.logError("start play -- localPath : $localPath")
                                    self.showIdleIcon()
                                    localPath?.let {
                                        self.playPath(localPath)
                                    }
                                }
                                override fun onError(message: String?) {
                                    self.showIdleIcon()
                                }
                                override fun onProgress(progress: Int) {
                                }
                                // The icon is made INVISIBLE rather than GONE, so it keeps its
                                // space. The spinner turns a full circle every 800 ms around its
                                // center and repeats until showIdleIcon clears it.
                                override fun onStart() {
                                    self.apply {
                                        findViewById<ImageView>(R.id.audioIcon).visibility = View.INVISIBLE
                                        val rotateAnimation = RotateAnimation(
                                                0.0f,
                                                360f,
                                                Animation.RELATIVE_TO_SELF,
                                                0.5f,
                                                Animation.RELATIVE_TO_SELF,
                                                0.5f).apply {
                                                duration = 800
                                                fillAfter = true
                                                interpolator = LinearInterpolator()
                                                repeatMode = Animation.RESTART
                                                repeatCount = Animation.INFINITE
                                            }
                                        findViewById<ImageView>(R.id.ivAudioLoading).startAnimation(rotateAnimation)
                                        findViewById<ImageView>(R.id.ivAudioLoading).visibility = View.VISIBLE
                                    }
                                }
                            }
                        )
                    }
            }
        }

        override fun onClick(clickPoint: Point) {
            pageRef.get()?.let {
                val appCompatActivity = ViewSizeUtils.findActivity(it.context)
                // A null activity also returns here, because null != false is true.
                if (appCompatActivity?.isFinishing != false) {
                    return
                }
                if (appCompatActivity.isDestroyed) {
                    return
                }
                // For source types 3, 4, 5 and 6 a click never plays; it only refreshes the
                // sticker position.
                if (it.sourceType == 3 ||
                    it.sourceType == 4 ||
                    it.sourceType == 6 ||
                    it.sourceType == 5) {
                    refreshStickerPosition()
                    return
                }
                val model = (it as CapaStickerView).capaStickerMode ?: return
                val points = model.mPoints ?: return
                // The first entry of mPoints is compared with the click's x. If the model, the
                // point list or that entry is missing, the click is ignored.
                val points1 = points.getOrNull(0) ?: return
                // A click on the tag body refreshes the position, a click beside it plays the audio
                if (it.floatingStickModel.style != 0) {
                    // For a nonzero style the right view's width sets the edge. With points1 at
                    // 100 and a width of 60, x 161 refreshes and x 160 plays.
                    if (clickPoint.x > points1 + it.findViewById<RelativeLayout>(R.id.pageRightView).measuredWidth) {
                        PageGuideUtils.setAuthorChangeGuideShowTime(-1L)
                        refreshStickerPosition()
                    } else {
                        showVideoTimePop()
                    }
                } else {
                    // For style 0, with points1 at 100 and a leftView width of 80, x 180 still
                    // refreshes and x 181 plays. The guide time is set to -1 before each refresh
                    // from this method.
                    if (clickPoint.x <= points1 + it.findViewById<LinearLayout>(R.id.leftView).measuredWidth) {
                        PageGuideUtils.setAuthorChangeGuideShowTime(-1L)
                        refreshStickerPosition()
                    } else {
                        showVideoTimePop()
                    }
                }
            }
        }
    }
    /**
     * Only the flag changes here; a clip that is already playing keeps playing.
     */
    override fun onPause() {
        resumed = false
    }
    override fun onResume() {
        resumed = true
    }
    /**
     * Called from playPath to stop playback and again on detach. It leaves isPlaying unchanged, so
     * playPath flips the flag after calling it.
     */
    override fun pause() {
        mediaPlayManager.pause()
        findViewById<AudioProgressView>(R.id.audioProgress).run {
            reset()
        }
        floatingStickModel.audio_info?.url?.apply {
            audioDownloadManager.cancelDownload(this)
        }
    }
}
