/*
 * A ConstraintLayout that wraps a RedPageVideoWidget with a play button, a time label, a seek bar
 * and a full-screen toggle, and switches between a portrait layout and a rotated landscape layout.
 * Two ConstraintSets cloned from the inflated layout are edited in place and re-applied by nearly
 * every method, so together with landSpace, lastScreenValue and engageBarShown they form shared
 * layout state. bindVideo sizes the video, hands data to the widget and starts playback; the
 * widget then calls onProgress, which updates the seek bar and time text and passes progress on to
 * an outer listener. Entering full screen runs enterFullScreen, startFullScreenAnimation and
 * rotateToScreen in that order, and restoreDefaultLayout undoes it with rotateToScreen(0) followed
 * by updateVideoLayout.
 */
package com.lorvodex.reactnative.plugin.RCTVideoView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.reactnative.R
import com.lorvodex.redplayer.model.RedVideoData
import com.lorvodex.redplayer.widget.RedBaseVideoWidget
import com.lorvodex.redplayer.widget.RedPageVideoWidget

import kotlinx.android.synthetic.main.xyreactnative_video_item_view.view.*

import app.config.AspectSwitch
import lib.core.common.time.TimeUtils
import app.utils.display.DensityUtils
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.isVisible
import app.core.utils.view.show
import utils.rx.subscribeOnNext
import app.common.notch.NotchHelper
import app.reactnative.video.touch.ScreenRatioUtil
import app.player.api.PlayerEventListener
import app.player.api.PlayerInfoType
import app.player.core.PlayerStatsListener
import app.player.core.VideoPlayRecord
import app.player.stats.model.QuadValue
import app.player.util.PlayerState
import app.player.util.TimeFormatter

/**
 * Implements ProgressListener itself so the widget reports playback position straight to
 * onProgress, which then relays it to the optional outer listener.
 */
class ReactVideoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RedBaseVideoWidget.ProgressListener {

    // 常量
    private val fullScreenRatio = 0.58f
    /**
     * Used by both fade and re-layout animators and by the AnimatorSet; rotateToScreen uses its
     * own literal of the same length.
     */
    private val animationDuration = 200L
    /**
     * One interpolator instance is shared by every animator built here.
     */
    private val accelerateInterpolator by lazy { AccelerateInterpolator() }

    // 状态变量
    private var videoData = RedVideoData()
    /**
     * True while the user drags the seek bar; onProgress then leaves the bar position and thumb
     * text alone so playback ticks do not fight the drag.
     */
    var startTracking = false
    /**
     * Set true at the start of enterFullScreen, false at the start of restoreDefaultLayout, and to
     * the rotation target when rotateToScreen ends; it gates setLandSpaceFullScreen and picks the
     * seek bar placement in setVideoProgressEnable.
     */
    private var landSpace = false
    /**
     * Holds the guideline percent last computed by updateVideoLayout.
     */
    var mTopPercent = 0f
    /**
     * Quarter turns last passed to rotateToScreen; 0 means portrait, and the full-screen button
     * uses it to choose between entering and leaving full screen.
     */
    var lastScreenValue = 0
    /**
     * Tracks whether showControls or hideControls ran last, so a tap in landscape can toggle the
     * controls.
     */
    private var engageBarShown = false
    /**
     * Last event seen through the wrapper installed by setPlayerInfoListener; stays null if that
     * method is never called.
     */
    private var playState: PlayerInfoType? = null

    /**
     * Both sets are the same instances for the life of the view, so edits accumulate: for example
     * enterFullScreen clears the mediaContent constraints in this set, and updateVideoLayout has
     * to rebuild them later.
     */
    var defaultconstraintSet: ConstraintSet
    var landSpaceConstraintSet: ConstraintSet

    /**
     * Finished by the back button; cleared by releasePlayer.
     */
    var mActivity: Activity? = null
    private var progressListener: RedBaseVideoWidget.ProgressListener? = null

    /**
     * Read fresh from the video view on each access, so seek math always uses the current
     * duration.
     */
    val videoDuration: Long
        get() = findViewById<RedPageVideoWidget>(R.id.videoWidget).videoView.duration

    init {
        // Inflation has to come first: the synthetic view properties and the clone calls below
        // need the inflated children.
        LayoutInflater.from(context).inflate(R.layout.xyreactnative_video_item_view, this)

        findViewById<RedPageVideoWidget>(R.id.videoWidget).show()
        // Without this registration onProgress is never called and neither the seek bar nor the
        // time label moves.
        findViewById<RedPageVideoWidget>(R.id.videoWidget).progressListener = this

        // Snapshots the constraints as inflated; later methods mutate these copies rather than the
        // XML.
        defaultconstraintSet = ConstraintSet().apply { clone(mainContent) }
        landSpaceConstraintSet = ConstraintSet().apply { clone(landSpaceConstraintLayout) }

        bindControls()

        //初始化视频进度条宽度
        defaultconstraintSet.constrainWidth(R.id.videoProgress, DensityUtils.screenWidth())
        // splitTrack exists from API 21; turning it off draws the track as one continuous line
        // under the thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoProgress.splitTrack = false
        }
        isEnabled = false
        videoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Last seek target computed when the drag ends.
            var progressValue = 0L
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (startTracking) {
                    // The bar works in thousandths of the duration; multiplying the Long first
                    // keeps precision, e.g. duration 90000 and progress 250 give 22500.
                    val currentPosition = videoDuration * progress / 1000
                    val format = TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(currentPosition), TimeUtils.toSeconds(currentPosition))
                    // While dragging, the thumb shows the target time rather than the playing
                    // time.
                    videoProgress.thumbText = format
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // From here until onStopTrackingTouch, onProgress stops moving the bar.
                startTracking = true
                val currentPosition = videoDuration * seekBar.progress / 1000
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                startTracking = false
                progressValue = (videoDuration * seekBar.progress / 1000)
                // Seeks to the chosen thousandth, then calls reset, the same call the play button
                // uses to resume, so playback continues after a seek.
                findViewById<RedPageVideoWidget>(R.id.videoWidget).seekTo(progressValue)
                findViewById<RedPageVideoWidget>(R.id.videoWidget).reset()
            }
        })
        // Runs with landSpace false, so this enables the bar and places it full width above the
        // engage bar guideline.
        setVideoProgressEnable(true)

    }

    /**
     * Only called from enterFullScreen with false, after landSpace has been set, so the early
     * return does not trigger on that path. With false it re-enables the bar and marks play, time
     * and bar visible in the shared set, then applies it.
     */
    private fun setLandSpaceFullScreen(fullscreen: Boolean) {
        if (!landSpace) return
        val fullConstraintSet = defaultconstraintSet
        setVideoProgressEnable(!fullscreen)
        fullConstraintSet.setVisibility(R.id.mediaPlayerPlayView, if (fullscreen) ConstraintSet.GONE else ConstraintSet.VISIBLE)
        fullConstraintSet.setVisibility(R.id.mediaPlayerTime, if (fullscreen) ConstraintSet.GONE else ConstraintSet.VISIBLE)
        fullConstraintSet.setVisibility(R.id.videoProgress, if (fullscreen) ConstraintSet.GONE else ConstraintSet.VISIBLE)
        // The toggle is only managed for videos whose width/height ratio exceeds 0.58; narrower
        // ones keep it hidden as set by bindVideo.
        if (videoData.ratioWH > fullScreenRatio) {
            fullConstraintSet.setVisibility(R.id.screenChange, if (fullscreen) ConstraintSet.GONE else ConstraintSet.VISIBLE)
        }
        fullConstraintSet.setAlpha(R.id.backButton, 1f)
        fullConstraintSet.applyTo(mainContent)
    }

    // videoWidget setProgressListener()
    override fun onProgress(curPos: Long, duration: Long) {

        // Scales to the 0..1000 bar range, e.g. curPos 30000 of 120000 gives 250. A zero duration
        // makes the float division give NaN (0 progress) or infinity (Int.MAX_VALUE after toInt).
        if (!startTracking && videoProgress.isVisible()) {
            videoProgress.progress = (curPos.toFloat() / duration * 1000).toInt()
        }

        val total =
            TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(duration), TimeUtils.toSeconds(duration))
        val current =
            TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(curPos), TimeUtils.toSeconds(curPos))
        val text = "$current/$total"

        if (mediaPlayerTime.isVisible()) {
            // Writes only when the text changed, so repeated ticks within the same second leave
            // the label untouched.
            if (text != mediaPlayerTime.text) {
                mediaPlayerTime.text = text
                // Keeps the drag target shown on the thumb while the user is seeking.
                if (!startTracking) {
                    videoProgress.thumbText = current
                }
            }
        }

        // Any progress tick clears the selected (paused) look of the play icon, since progress
        // means playback is running.
        if (mediaPlayerPlayView.isVisible()) {
            if (mediaPlayerPlayView.isSelected) {
                mediaPlayerPlayView.isSelected = false
            }
        }

        // Stops relaying once a completion event was recorded; without setPlayerInfoListener
        // playState stays null and progress is always relayed.
        if (playState != PlayerInfoType.INFO_PLAY_COMPLETE) {
            progressListener?.onProgress(curPos, duration)
        }

    }

    /**
     * Expected call order is after construction and before the user touches the controls: it sets
     * the ratio, lays out the video, binds data, installs listeners, starts playback and shows the
     * controls.
     */
    fun bindVideo(activity: Activity, url: String?, coverImgUrl: String?, w: Int, h: Int) {
        // A zero width or height keeps the previous ratio instead of dividing by zero.
        if (w != 0 && h != 0) {
            videoData.ratioWH = w.toFloat() / h
        }
        // Example: 720x1280 gives 0.5625, which is at most 0.58, so the full-screen toggle is
        // hidden; 1280x720 gives 1.78 and keeps it.
        if (videoData.ratioWH <= fullScreenRatio) {
            val defaultConstraintSet = defaultconstraintSet
            defaultConstraintSet.setVisibility(R.id.screenChange, ConstraintSet.GONE)
            defaultConstraintSet.applyTo(mainContent)
        }

        this.mActivity = activity
        val videoWidget = findViewById<RedPageVideoWidget>(R.id.videoWidget)
        videoWidget.videoController.setLooping(false)
        videoWidget.videoController.setPrefetchEnabled(true)
        videoData.videoUrl = url
        // A null cover leaves the previously set cover in place.
        if (coverImgUrl != null) {
            videoData.coverUrl = coverImgUrl
        }
        // updateVideoLayout rewrites videoData.ratioWH with an adjusted value before the data
        // reaches the widget.
        updateVideoLayout(videoData.ratioWH)


        //绑定数据
        var sameUrl = false //是否同一个链接地址
        // The data is rebound when the widget has none or the URL differs; with the same URL it is
        // rebound only if that URL is non-empty, so the only skip is a repeated null or empty URL.
        if (videoWidget.videoData != null) {
            if (videoWidget.videoData?.videoUrl == videoData.videoUrl) {
                sameUrl = true
            }
        }
        if (videoWidget.videoData == null || !sameUrl) {
            //绑定数据
            videoWidget.setupVideoData(videoData)
        } else {
            if (!videoData.videoUrl.isNullOrEmpty()) {
                videoWidget.setupVideoData(videoData)
            }
        }
        videoWidget.videoView.setAspectRatio(if (!AspectSwitch.isEnabled()) 1 else 0)
        videoWidget.videoView.interceptAutoPlay = { true }
        videoWidget.videoView.interceptHandleWindowVisibility = { true }
        // Every stats callback is ignored.
        videoWidget.videoView.trackManager.addStatsListener(object : PlayerStatsListener {
            override fun onBufferStats(bufferCount: Int, totalBufferDuration: Int) {}
            override fun onProgressStats(totalDuration: Double, totalRenderCount: Int, totalStall: Long?, totalSeek: Int) {}
            override fun onSizeStats(avgFps: Float, maxFps: Float, totalQuality: Int, totalSheet: Int) {}
            override fun onStateStats(playerTrackModel: VideoPlayRecord) {}
        })
        // Only the duration and release callbacks do anything, and both forward to the interface's
        // default bodies through DefaultImpls.
        videoWidget.videoStatusChangedListener = object : RedPageVideoWidget.VideoStatusChangedListener {
            override fun onStateChanged(currentState: PlayerState) {}
            override fun onBufferingChanged(currentState: PlayerState) {}
            override fun onPause() {}
            override fun onLoading() {}
            override fun onDuration(totalDuration: Long) {
                RedPageVideoWidget.VideoStatusChangedListener.DefaultImpls.onDurationDefault(this, totalDuration)
            }

            override fun onReleased(videoPlayRecord: VideoPlayRecord, playDuration: Long) {
                RedPageVideoWidget.VideoStatusChangedListener.DefaultImpls.onReleasedDefault(this, videoPlayRecord, playDuration)
            }
        }

        // Playback starts before the controls are shown.
        findViewById<RedPageVideoWidget>(R.id.videoWidget).play()
        showControls()

    }

    /**
     * The animated value is not read; each frame just re-applies the shared set, so changes the
     * alpha animator makes to it show up on screen.
     */
    fun createDefaultConstraintAnimator(toFullScreen: Boolean): ValueAnimator {
        return ValueAnimator.ofFloat(if (toFullScreen) 0f else 1f, if (toFullScreen) 1f else 0f).apply {
            interpolator = accelerateInterpolator
            duration = animationDuration
            addUpdateListener {
                defaultconstraintSet.applyTo(mainContent)
            }
        }
    }

    /**
     * true fades time, play button, background and full-screen toggle from 0 to 1; false fades
     * them out. The toggle's alpha is set on the view directly, the others through the shared set.
     */
    fun createAlphaAnimator(toFullScreen: Boolean): ValueAnimator {
        return ValueAnimator.ofFloat(if (toFullScreen) 0f else 1f, if (toFullScreen) 1f else 0f)
            .apply {
                interpolator = accelerateInterpolator
                duration = animationDuration
                addUpdateListener {
                    defaultconstraintSet.setAlpha(R.id.mediaPlayerTime, it.animatedValue as Float)
                    defaultconstraintSet.setAlpha(R.id.mediaPlayerPlayView, it.animatedValue as Float)
                    defaultconstraintSet.setAlpha(R.id.playerBackground, it.animatedValue as Float)
                    screenChange.alpha = it.animatedValue as Float
                    defaultconstraintSet.applyTo(mainContent)
                }
            }
    }

    /**
     * Positions mediaContent in portrait. Wider-than-16:9 screens use the bottom ratio, others the
     * side ratio; a zero ratio stretches the video down to 58dp above the bottom, otherwise a
     * fixed-size box hangs from a guideline.
     */
    fun updateVideoLayout(aspectRatio: Float) {
        val topRatio = if (ScreenRatioUtil.aspectRatio > 16f / 9f) {
            ScreenRatioUtil.getBottomRatio(aspectRatio)
        } else {
            ScreenRatioUtil.getSideRatio(aspectRatio)
        }
        // Example for the non-zero branch: topRatio 0.5, scaled height 608 and screen height plus
        // notch 2420 give 0.5 - 608/2420/2 ≈ 0.374; a negative result is clamped to 0.
        var targetPercent = if (topRatio == 0f) {
            defaultconstraintSet.constrainHeight(R.id.mediaContent, 0)
            defaultconstraintSet.connect(
                R.id.mediaContent,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 58F, Resources.getSystem().displayMetrics).toInt()
            )
            0f
        } else {
            val height = DensityUtils.screenHeight()
            val notchHeight = if (NotchHelper.hasNotch(context)) NotchHelper.notchHeight(context) else 0
            // Drops the bottom anchor so the box is placed only by its top edge against the
            // guideline.
            defaultconstraintSet.connect(R.id.mediaContent, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM, ConstraintSet.UNSET)
            defaultconstraintSet.connect(R.id.mediaContent, ConstraintSet.TOP, R.id.screenBottomGuideline, ConstraintSet.TOP, ConstraintSet.UNSET)
            defaultconstraintSet.constrainWidth(R.id.mediaContent, DensityUtils.screenWidth())
            val scaleHeight = ScreenRatioUtil.getScaledSize(DensityUtils.screenWidth(), aspectRatio)
            defaultconstraintSet.constrainHeight(R.id.mediaContent, scaleHeight)
            var v = topRatio - scaleHeight.toFloat() / (height + notchHeight) / 2
            if (v < 0) v = 0f
            v
        }
        defaultconstraintSet.setGuidelinePercent(R.id.screenBottomGuideline, targetPercent)
        mTopPercent = targetPercent
        // Overwrites the stored ratio with the adjusted value; restoreDefaultLayout passes this
        // stored ratio back in on the next call.
        videoData.ratioWH = ScreenRatioUtil.getAdjustedHeight(targetPercent, aspectRatio)
        defaultconstraintSet.applyTo(mainContent)
    }

    /**
     * landSpace must be true before setLandSpaceFullScreen runs, otherwise that method returns at
     * once and the seek bar keeps its portrait placement.
     */
    private fun enterFullScreen(value: Int) {
        landSpace = true
        val fullScreenConstraint = defaultconstraintSet
        // Clearing removes the portrait guideline anchor and fixed size that updateVideoLayout
        // set, so the box can be centered in mainContent instead.
        fullScreenConstraint.clear(R.id.mediaContent)
        fullScreenConstraint.setMargin(R.id.mediaContent, ConstraintSet.START, 0)
        fullScreenConstraint.setMargin(R.id.mediaContent, ConstraintSet.END, 0)
        fullScreenConstraint.setMargin(R.id.mediaContent, ConstraintSet.TOP, 0)
        fullScreenConstraint.setMargin(R.id.mediaContent, ConstraintSet.END, 0)
        fullScreenConstraint.centerHorizontally(R.id.mediaContent, R.id.mainContent)
        fullScreenConstraint.centerVertically(R.id.mediaContent, R.id.mainContent)
        fullScreenConstraint.connect(R.id.mediaContent, ConstraintSet.TOP, R.id.mainContent, ConstraintSet.TOP, 0)
        fullScreenConstraint.connect(R.id.mediaContent, ConstraintSet.BOTTOM, R.id.mainContent, ConstraintSet.BOTTOM, 0)
        fullScreenConstraint.applyTo(mainContent)
        // The toggle now shows the exit icon; restoreDefaultLayout switches it back.
        screenChange.setImageResource(R.drawable.xyreactnative_video_feed_cancel_full_screen_ic)
        startFullScreenAnimation()
        setLandSpaceFullScreen(false)
        rotateToScreen(value)
    }

    /**
     * value counts quarter turns, and 0 returns to portrait. With width/height 1.78 (ratio 0.5625)
     * on a 1080 wide screen, full screen targets 1920x1080 and portrait targets 1080x607.
     */
    fun rotateToScreen(value: Int) {
        val ratio = 1 / videoData.ratioWH
        val toFull = value != 0
        val targetWidth = if (toFull) {
            (DensityUtils.screenWidth() / ratio).toInt()
        } else {
            DensityUtils.screenWidth()
        }
        val targetHeight = if (toFull) {
            DensityUtils.screenWidth()
        } else {
            (DensityUtils.screenWidth() * ratio).toInt()
        }

        // Start sizes are the measured sizes at call time, so the box animates from wherever it
        // currently is.
        val startWidth = findViewById<FrameLayout>(R.id.mediaContent).width
        val startHeight = findViewById<FrameLayout>(R.id.mediaContent).height
        val endWidth = targetWidth - startWidth
        val endHeight = targetHeight - startHeight
        // Going back uses the previous angle with the progress running from 1 to 0, so the
        // rotation unwinds rather than jumping.
        val dstDegree = if (!toFull) {
            lastScreenValue * 90
        } else {
            value * 90
        }.toFloat()
        // Recorded before the animation runs, so the full-screen button sees the new value
        // immediately.
        lastScreenValue = value
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val nowValue = it.animatedValue as Float
                val newValue = if (toFull) nowValue else 1 - nowValue
                val height = DensityUtils.screenHeight()
                val notchHeight = if (NotchHelper.hasNotch(context)) NotchHelper.notchHeight(context) else 0
                // mainContent width grows from screen width to screen height plus notch while its
                // height shrinks the other way; e.g. 1080 and 2340 with no notch give 1710x1710
                // halfway.
                val newWidth = (DensityUtils.screenWidth() + (height + notchHeight - DensityUtils.screenWidth()) * newValue).toInt()
                val newHeight = (notchHeight + height - (notchHeight + height - DensityUtils.screenWidth()) * newValue).toInt()
                findViewById<RedPageVideoWidget>(R.id.videoWidget).let {
                    landSpaceConstraintSet.setRotation(R.id.mainContent, dstDegree * newValue)
                    landSpaceConstraintSet.constrainWidth(R.id.mainContent, newWidth)
                    landSpaceConstraintSet.constrainHeight(R.id.mainContent, newHeight)
                    landSpaceConstraintSet.applyTo(landSpaceConstraintLayout)
                    // Unlike the rotation, the video box uses the raw progress in both directions,
                    // going from the start size to the target size.
                    defaultconstraintSet.constrainWidth(R.id.mediaContent, (startWidth + endWidth * nowValue).toInt())
                    defaultconstraintSet.constrainHeight(R.id.mediaContent, (startHeight + endHeight * nowValue).toInt())
                    defaultconstraintSet.constrainWidth(R.id.videoProgress, newWidth)
                    defaultconstraintSet.applyTo(mainContent)
                    // The widget's own layout params are resized alongside its container.
                    val layoutParams = it.layoutParams
                    layoutParams.height = (startHeight + endHeight * nowValue).toInt()
                    layoutParams.width = (startWidth + endWidth * nowValue).toInt()
                    it.layoutParams = layoutParams
                }
                // Re-applies seek bar placement every frame; in landscape this also hides the
                // controls each frame.
                setVideoProgressEnable(true)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Applied only at the end, so landSpace keeps whatever the caller set until
                    // then.
                    landSpace = toFull
                }
            })
            duration = 200
            start()
        }
    }

    /**
     * The UNBOUND scope never disposes these click subscriptions on its own, so they last as long
     * as the views emit.
     */
    fun bindControls() {
        val playerClickListener = createPlayerClickListener()
        findViewById<RedPageVideoWidget>(R.id.videoWidget).clickListener = playerClickListener

        //全屏
        findViewById<View>(R.id.screenChange).clicks()
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribeOnNext { if (lastScreenValue == 0) enterFullScreen(1) else restoreDefaultLayout() }

        //退出
        findViewById<View>(R.id.backButton).clicks()
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribeOnNext {
                    // Stops playback before closing the host activity; after releasePlayer the
                    // activity is null and only the stop runs.
                    findViewById<RedPageVideoWidget>(R.id.videoWidget).stop()
                    mActivity?.finish()
                }

        //pause
        findViewById<ImageView>(R.id.mediaPlayerPlayView).clicks()
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribeOnNext {
                    // selected on the play button means paused; stop pauses and reset resumes, as
                    // in the tap handler.
                    if (findViewById<RedPageVideoWidget>(R.id.videoWidget).isPlaying) {
                        findViewById<RedPageVideoWidget>(R.id.videoWidget).stop()
                        findViewById<ImageView>(R.id.mediaPlayerPlayView).isSelected = true
                    } else {
                        findViewById<RedPageVideoWidget>(R.id.videoWidget).reset()
                        findViewById<ImageView>(R.id.mediaPlayerPlayView).isSelected = false
                    }
                }
    }

    /**
     * In landscape a single tap toggles the controls; in portrait it toggles playback and shows
     * the large player button only while paused.
     */
    fun createPlayerClickListener(): RedPageVideoWidget.ClickListener {
        return object : RedPageVideoWidget.ClickListener {
            override fun onSingleTap(event: MotionEvent) {
                if (isLandSpace()) {
                    if (engageBarShown) hideControls() else showControls()
                } else {
                    if (findViewById<RedPageVideoWidget>(R.id.videoWidget).isPlaying) {
                        findViewById<RedPageVideoWidget>(R.id.videoWidget).stop()
                        findViewById<ImageView>(R.id.mediaPlayerPlayView).isSelected = true
                        findViewById<ImageView>(R.id.playerButton).show()
                    } else {
                        findViewById<RedPageVideoWidget>(R.id.videoWidget).reset()
                        findViewById<ImageView>(R.id.mediaPlayerPlayView).isSelected = false
                        findViewById<ImageView>(R.id.playerButton).hide()
                    }
                }
            }

            override fun onDoubleTap(event: MotionEvent) {
            }

            override fun onLongPress(event: MotionEvent) {
            }

            override fun onMultiTap(event: MotionEvent) {
            }
        }
    }

    /**
     * The re-layout and fade-in run together under the set's duration; the end listener then hides
     * the controls if the view is in landscape, or shows them otherwise.
     */
    fun startFullScreenAnimation() {
        val layoutAnimator = createDefaultConstraintAnimator(false)
        val alphaAnimator = createAlphaAnimator(true)

        AnimatorSet().apply {
            playTogether(layoutAnimator, alphaAnimator)
            duration = animationDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    with(defaultconstraintSet) {
                        if (isLandSpace()) {
                            setVisibility(R.id.mediaPlayerPlayView, ConstraintSet.GONE)
                            setVisibility(R.id.mediaPlayerTime, ConstraintSet.GONE)
                            setVisibility(R.id.playerBackground, ConstraintSet.GONE)
                            setVisibility(R.id.videoProgress, ConstraintSet.GONE)
                            if (videoData.ratioWH > fullScreenRatio) {
                                setVisibility(R.id.screenChange, ConstraintSet.GONE)
                            }
                            applyTo(mainContent)
                            hideControls()
                        } else {
                            setVisibility(R.id.mediaPlayerPlayView, ConstraintSet.VISIBLE)
                            setVisibility(R.id.mediaPlayerTime, ConstraintSet.VISIBLE)
                            setVisibility(R.id.playerBackground, ConstraintSet.VISIBLE)
                            setVisibility(R.id.videoProgress, ConstraintSet.VISIBLE)
                            if (videoData.ratioWH > fullScreenRatio) {
                                setVisibility(R.id.screenChange, ConstraintSet.VISIBLE)
                            }
                            applyTo(mainContent)
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }
            })
            start()
            // Runs right after start, not when the animation ends.
            setVideoProgressEnable(true)
        }
    }

    /**
     * The toggle is only hidden for wide videos; narrow ones already keep it hidden.
     */
    fun hideControls() {
        engageBarShown = false
        reactEngageBarGuideline.visibility = View.GONE
        mediaPlayerPlayView.visibility = View.GONE
        mediaPlayerTime.visibility = View.GONE
        videoProgress.visibility = View.GONE
        playerBackground.visibility = View.GONE
        if (videoData.ratioWH > fullScreenRatio) {
            screenChange.visibility = View.GONE
        }

    }

    fun isLandSpace(): Boolean {
        return landSpace
    }

    fun setLandSpace(landSpace: Boolean) {
        this.landSpace = landSpace
    }

    fun noop() {

    }

    /**
     * Syncs the icon with real playback: selected when not playing.
     */
    fun updatePlayIcon() {
        findViewById<ImageView>(R.id.mediaPlayerPlayView).isSelected = !findViewById<RedPageVideoWidget>(R.id.videoWidget).isPlaying
    }

    /**
     * landSpace is cleared first so the seek bar placement below and in rotateToScreen use
     * portrait rules.
     */
    private fun restoreDefaultLayout() {
        landSpace = false
        defaultconstraintSet.apply {
            clear(R.id.mediaContent)
            connect(R.id.videoProgress, ConstraintSet.LEFT, R.id.mainContent, ConstraintSet.LEFT, 0)
            connect(R.id.videoProgress, ConstraintSet.RIGHT, R.id.mainContent, ConstraintSet.RIGHT, 0)
            setVisibility(R.id.videoProgress, ConstraintSet.VISIBLE)
            setVisibility(R.id.mediaPlayerPlayView, ConstraintSet.VISIBLE)
            setVisibility(R.id.mediaPlayerTime, ConstraintSet.VISIBLE)
            if (videoData.ratioWH > fullScreenRatio) {
                setVisibility(R.id.screenChange, ConstraintSet.VISIBLE)
            } else {
                setVisibility(R.id.screenChange, ConstraintSet.GONE)
            }
            applyTo(mainContent)
        }
        screenChange.setImageResource(R.drawable.xyreactnative_video_feed_full_screen_ic)
        // Unwinds the rotation from lastScreenValue and resets it to 0; updateVideoLayout then
        // rebuilds the mediaContent constraints cleared above.
        rotateToScreen(0)
        updateVideoLayout(videoData.ratioWH)
    }

    // videoWidget.release()
    fun releasePlayer() {
        // Drops the activity reference before releasing the widget.
        mActivity = null
        findViewById<RedPageVideoWidget>(R.id.videoWidget).release()
    }

    /**
     * Mirrors hideControls, with the toggle shown only for wide videos.
     */
    fun showControls() {
        engageBarShown = true
        reactEngageBarGuideline.visibility = View.VISIBLE
        mediaPlayerPlayView.visibility = View.VISIBLE
        mediaPlayerTime.visibility = View.VISIBLE
        videoProgress.visibility = View.VISIBLE
        playerBackground.visibility = View.VISIBLE
        if (videoData.ratioWH > fullScreenRatio) {
            screenChange.visibility = View.VISIBLE
        }
    }

    /**
     * Each call replaces the widget's listener with a wrapper that records the event for
     * onProgress before passing it on.
     */
    fun setPlayerInfoListener(listener: PlayerEventListener) {
        findViewById<RedPageVideoWidget>(R.id.videoWidget).setPlayerInfoListener(object : PlayerEventListener {
            override fun onPlayerEvent(info: PlayerInfoType, pos: Int, event: QuadValue) {
                playState = info
                listener.onPlayerEvent(info, pos, event)
            }
        })
    }

    /**
     * Receives progress relayed from onProgress until a completion event is recorded.
     */
    fun setProgressListener(listener: RedBaseVideoWidget.ProgressListener) {
        progressListener = listener
    }

    fun setVideoProgressEnable(enable: Boolean) {
        videoProgress.isEnabled = enable // false 进度按钮不能定位，不会触发onProgressChanged  onStartTrackingTouch 和 onStopTrackingTouch，

        //动态布局把progress移开
        with(defaultconstraintSet) {
            // Landscape pins the bar inside playerBackground 32dp above its bottom and hides the
            // controls; portrait pins it across the parent 20dp above the engage bar guideline.
            // Both clear the top so only the bottom anchor places it.
            if (landSpace) {
                connect(R.id.videoProgress, ConstraintSet.END, R.id.playerBackground, ConstraintSet.END, 0)
                connect(R.id.videoProgress, ConstraintSet.START, R.id.playerBackground, ConstraintSet.START, 0)
                connect(R.id.videoProgress, ConstraintSet.BOTTOM, R.id.playerBackground, ConstraintSet.BOTTOM, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, Resources.getSystem().displayMetrics).toInt())
                clear(R.id.videoProgress, ConstraintSet.TOP)
                hideControls()
            } else {
                constrainWidth(R.id.videoProgress, DensityUtils.screenWidth())
                connect(R.id.videoProgress, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                connect(R.id.videoProgress, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                connect(R.id.videoProgress, ConstraintSet.BOTTOM, R.id.reactEngageBarGuideline, ConstraintSet.TOP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, Resources.getSystem().displayMetrics).toInt())
                clear(R.id.videoProgress, ConstraintSet.TOP)
            }
            applyTo(mainContent)
        }
    }


}
