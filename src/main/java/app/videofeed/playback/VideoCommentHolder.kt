/*
 * Wraps one video item's root view and drives its playback widget, seek bar and on-screen
 * controls. The init block forwards seek-bar drags, widget progress, player info and tap gestures
 * into three PublishSubjects. Callers read these through hide()-wrapped Observables and two
 * throttled click streams. bind and loadVideoData build video data from a NoteFeed, set the layout
 * through computeVideoLayoutRatio, attach status and stats listeners, and then bind the data.
 * isTracking is shared by the seek listener and updateProgress, so progress updates do not move
 * the bar while the user drags it. showControls and fadeOutControls animate the same set of
 * controls in and out over 300 ms.
 */
package app.videofeed.playback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.modules.monitor.mainlink.MainLinkPage
import app.modules.monitor.mainlink.MainLinkTracker
import app.modules.monitor.mainlink.TrackingAction
import app.modules.monitor.mainlink.TrackingStep
import app.framework.BasePresenter2
import app.impression.isVisibleOnScreen
import app.config.AspectSwitch
import ui.statusbar.StatusBarUtils
import lib.core.common.time.TimeUtils
import app.main.config.device.screen.adapt.ScreenAdaptConfig
import lib.common.format.text.TextFormatter
import app.main.matrix.base.widgets.anim.dsl.animateValue
import app.feed.monitor.PlaybackTracker
import app.feed.item.FeedSourceEvent
import app.minezo.noteclick.FeedCoverUtils
import app.minezo.noteclick.NoteFeedUtils
import app.player.api.PlayerEventListener
import app.player.api.PlayerInfoType
import app.player.core.PlayerStatsListener
import app.player.core.VideoPlayRecord
import app.player.stats.model.QuadValue
import app.player.util.PlayerState
import app.player.util.TimeFormatter
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2
import app.core.utils.view.throttleClicks
import com.airbnb.lottie.LottieAnimationView
import com.lorvodex.matrix.R
import com.lorvodex.reactnative.plugin.RCTVideoView.utils.NestedAppCompatSeekBar
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedVideoWidget
import com.lorvodex.redplayer.widget.RedBaseVideoWidget
import com.lorvodex.redplayer.widget.RedPageVideoWidget
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Child views are looked up with view.findViewById on every use, so no method caches a child
 * reference. The fields hold only seek state, the subjects, the power manager and the
 * stats-listener owner.
 */
class VideoCommentHolder(view: View) : BasePresenter2<View>(view) {

    /**
     * Emits true when a drag on the seek bar starts. Emits false after the drag ends and the seek
     * has been issued.
     */
    private val seekingSubject = PublishSubject.create<Boolean>()
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is true, updateProgress
     * leaves the bar's progress alone and onProgressChanged shows the thumb time.
     */
    private var isTracking = false
    /**
     * Holds the trackManager that already has a stats listener. bindVideoListeners runs on every
     * loadVideoData, and this identity check stops it from adding a second listener to the same
     * manager.
     */
    private var statsListenerOwner: Any? = null
    /**
     * Read inside the auto-pause intercept lambda. When isInteractive is false, that lambda
     * returns false whatever the view's visibility.
     */
    private val powerManager: PowerManager = view.context.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * Carries progress, player-info, status and stats events of many classes typed as Any, so
     * subscribers must branch on the event class.
     */
    private val eventSubject = PublishSubject.create<Any>()
    /**
     * Receives one FeedSourceEvent per gesture reported by the video widget's click listener.
     */
    private val clickSubject = PublishSubject.create<FeedSourceEvent>()
    /**
     * Position where the last drag ended, in the same units as duration; passed straight to the
     * widget's seekTo.
     */
    private var seekTargetPosition = 0L
    /**
     * Position where the current drag started, found with the same per-mille conversion as the
     * drag end.
     */
    private var seekPosition = 0L

    init {
        // The bar starts disabled. showControls enables it and fadeOutControls disables it again,
        // so it only takes touches while the controls are shown.
        val seekBar: NestedAppCompatSeekBar = view.findViewById(R.id.commentModuleProgressBar)
        // splitTrack exists only from API 21; setting it to false draws the track unbroken under
        // the thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.splitTrack = false
        }
        seekBar.isEnabled = false
        // Seek bar progress is expressed in per-mille of the video duration.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (isTracking) {
                    // The multiplication is done in Long before the division, so no fraction is
                    // lost early. With a duration of 60000 and progress 250 this gives 15000;
                    // progress 1000 gives the full duration.
                    val position = duration * progress / 1000
                    val timeText = TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(position), TimeUtils.toSeconds(position))
                    seekBar.setThumbText(timeText)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
                isTracking = true
                seekPosition = duration * bar.progress / 1000
                seekingSubject.onNext(true)
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                isTracking = false
                // The widget's seekTo runs before its reset(). Afterwards the seeking stream gets
                // false and the controls go back to the playing look: pause image hidden and
                // player button unselected.
                seekTargetPosition = duration * bar.progress / 1000
                view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget)
                    .seekTo(seekTargetPosition)
                view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).reset()
                seekingSubject.onNext(false)
                setPauseImageVisible(false)
                val imageView: ImageView = view.findViewById(R.id.commentModulePlayerView)
                imageView.isSelected = false
            }
        })

        // Each progress tick from the widget becomes a VideoProgressEvent on the shared event
        // stream.
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).setProgressListener(object : RedBaseVideoWidget.ProgressListener {
            override fun onProgress(time: Long, totalTime: Long) {
                eventSubject.onNext(VideoProgressEvent(time, totalTime))
            }
        })

        // Player info callbacks are wrapped unchanged into PlayerInfoUpdateEvent.
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget)
            .setPlayerInfoListener(object : PlayerEventListener {
                override fun onPlayerEvent(info: PlayerInfoType, extra: Int, event: QuadValue?) {
                    eventSubject.onNext(PlayerInfoUpdateEvent(info, extra, event))
                }
            })

        // Each widget gesture maps to one FeedSourceEvent constant on the click stream.
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).setClickListener(object : RedPageVideoWidget.ClickListener {
            override fun onSingleTap(e: MotionEvent) {
                clickSubject.onNext(FeedSourceEvent.SINGLE_CLICK)
            }

            override fun onLongPress(e: MotionEvent) {
                clickSubject.onNext(FeedSourceEvent.LONG_PRESS)
            }

            override fun onMultiTap(e: MotionEvent) {
                // setValue(e) is applied to MULTI_CLICK before it is emitted, so the tap's
                // MotionEvent travels with the event.
                clickSubject.onNext(FeedSourceEvent.MULTI_CLICK.apply { setValue(e) })
            }

            override fun onDoubleTap(e: MotionEvent) {
                clickSubject.onNext(FeedSourceEvent.DOUBLE_CLICK)
            }
        })
    }

    /**
     * hide() lets callers subscribe but not push events into the subject.
     */
    fun clickEvents(): Observable<FeedSourceEvent> = clickSubject.hide()

    /**
     * Read from the widget's videoView on every access, so it always follows the video currently
     * bound. A duration of 0 turns every seek conversion into 0.
     */
    private val duration: Long
        get() = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).videoView.duration

    /**
     * Throttled taps on the play/pause button. This class does not react to them; subscribers
     * decide what happens.
     */
    fun getPlayerClicks(): Observable<Unit> = view.findViewById<ImageView>(R.id.commentModulePlayerView).throttleClicks()

    fun getPauseImageClicks(): Observable<Unit> = view.findViewById<LottieAnimationView>(R.id.videoPauseImage).throttleClicks()

    fun getSeekingEvents(): Observable<Boolean> = seekingSubject.hide()

    fun getFeedEvents(): Observable<Any> = eventSubject.hide()

    // Moves the video guidelines to fit the given ratio and returns the adjusted ratio.
    fun computeVideoLayoutRatio(baseRatio: Float, i: Int): Float {
        var result = baseRatio
        val parent = view.parent as? ConstraintLayout
        parent?.let { layout ->
            val ratio = if (FeedCoverUtils.instance.getScreenRatio() > 16 / 9f) {
                FeedCoverUtils.getNoteCropRatio(baseRatio)
            } else {
                FeedCoverUtils.getVideoCropRatio(baseRatio)
            }
            // A fixed 44 dp strip, converted with the system display metrics, is taken off the
            // screen height. The result is the height used when ratio is 0.
            val availableSpace = DensityUtils.getScreenHeight() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                Resources.getSystem().displayMetrics
            )
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            var topPercent = 0f
            // The default bottom guideline leaves out the same 44 dp strip. On a 2000 px screen at
            // density 3, 132 px gives 1 − 0.066 = 0.934.
            var bottomPercent = 1f - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                44f,
                Resources.getSystem().displayMetrics
            ) / DensityUtils.getScreenHeight()
            var height = availableSpace
            // A ratio of 0 keeps the defaults: top 0, bottom above the strip, and height equal to
            // availableSpace.
            if (ratio != 0f) {
                val screenHeight = DensityUtils.getScreenHeight()
                val statusBarHeight = if (ScreenAdaptConfig.isEnabled()) {
                    StatusBarUtils.getStatusBarHeight(view.context)
                } else {
                    0
                }
                val videoHeight = FeedCoverUtils.getLimitedWidth(DensityUtils.getScreenWidth(), baseRatio).toFloat()
                // ratio is treated as the vertical centre, and half the video height is subtracted
                // as a share of the screen. The status bar is counted only when ScreenAdaptConfig
                // is enabled. Example: ratio 0.4, video 1000 px, screen 2000 px, status bar 0
                // gives top 0.15.
                topPercent = ratio - (videoHeight / (screenHeight + statusBarHeight) / 2f)
                // Only the top is clamped. In the example above, the bottom becomes 1000/2000 +
                // 0.15 = 0.65, and nothing caps it at 1.
                if (topPercent < 0) {
                    topPercent = 0f
                }
                bottomPercent = (videoHeight / DensityUtils.getScreenHeight()) + topPercent
                height = videoHeight
            }
            constraintSet.setGuidelinePercent(R.id.videoTopGuideline, topPercent)
            constraintSet.setGuidelinePercent(R.id.videoBottomGuideline, bottomPercent)
            val mediaConstraint = ConstraintSet()
            mediaConstraint.clone(view.findViewById(R.id.mediaContent) as ConstraintLayout)
            // Videos taller than a third of the screen get height -1 and width 0 with an
            // "h,height:width" ratio, so the height follows the width. Shorter videos get fixed
            // pixel sizes, and the ratio is cleared with null.
            val ratioString = if (height > DensityUtils.getScreenHeight() / 3) {
                mediaConstraint.constrainHeight(R.id.videoWidget, -1)
                mediaConstraint.constrainWidth(R.id.videoWidget, 0)
                "h,${height}:${DensityUtils.getScreenWidth()}"
            } else {
                mediaConstraint.constrainHeight(R.id.videoWidget, height.toInt())
                mediaConstraint.constrainWidth(R.id.videoWidget, DensityUtils.getScreenWidth())
                null
            }
            mediaConstraint.setDimensionRatio(R.id.videoWidget, ratioString)
            // The inner media layout is applied before the outer guidelines.
            mediaConstraint.applyTo(view.findViewById(R.id.mediaContent) as ConstraintLayout)
            constraintSet.applyTo(layout)
            // The returned value comes from the final topPercent. loadVideoData stores it as
            // ratioWH before binding the data.
            result = FeedCoverUtils.adjustRatioForScreen(topPercent, baseRatio)
        }
        return result
    }

    /**
     * Example: position 30000 of 120000 gives progress 250. The bar only moves while it is visible
     * and not being dragged.
     */
    fun updateProgress(currentPosition: Long, totalDuration: Long) {
        if (!isTracking && ViewUtils2.isVisible(view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar))) {
            val seekBar = view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar)
            seekBar.progress = (currentPosition.toFloat() / totalDuration * 1000).toInt()
        }
        val totalTimeText = TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(totalDuration), TimeUtils.toSeconds(totalDuration))
        val currentTimeText = TimeFormatter.formatMinutesSeconds(TimeUtils.toMinutes(currentPosition), TimeUtils.toSeconds(currentPosition))
        val timeText = "$currentTimeText/$totalTimeText"
        // The time text is written only when it is visible and has changed, so identical ticks do
        // not trigger a text update.
        if (ViewUtils2.isVisible(view.findViewById<TextView>(R.id.totalTime)) && timeText != view.findViewById<TextView>(R.id.totalTime).text) {
            view.findViewById<TextView>(R.id.totalTime).text = timeText
        }
    }

    fun bind(noteFeed: NoteFeed, i: Int) {
        loadVideoData(noteFeed, i)
    }

    /**
     * Posts to the root view's message queue, so the runnable runs on the UI thread after the
     * delay.
     */
    fun postDelayed(runnable: Runnable, delay: Long) {
        view.postDelayed(runnable, delay)
    }

    /**
     * isPlaying is captured once at the start, and both the alpha setup and the end handler use
     * that value. Alphas are forced to 1 first, so the fade always starts from fully opaque, even
     * if a fade-in was still running.
     */
    fun fadeOutControls(hideProgress: Boolean = false) {
        val isPlaying = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).isPlaying
        view.findViewById<ImageView>(R.id.commentModulePlayerView).alpha = 1f
        view.findViewById<TextView>(R.id.totalTime).alpha = 1f
        view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar).alpha = 1f
        view.findViewById<View>(R.id.commentModuleProgressMask).alpha = 1f
        if (isPlaying) {
            // The pause image is made opaque but is not part of the fade. It is simply hidden at
            // the end when the video was playing.
            view.findViewById<LottieAnimationView>(R.id.videoPauseImage).alpha = 1f
        }
        val playerViewAnim = ObjectAnimator.ofFloat(view.findViewById<ImageView>(R.id.commentModulePlayerView), "alpha", 1f, 0f)
        val totalTimeAnim = ObjectAnimator.ofFloat(view.findViewById<TextView>(R.id.totalTime), "alpha", 1f, 0f)
        val progressBarAnim = ObjectAnimator.ofFloat(view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar), "alpha", 1f, 0f)
        val progressMaskAnim = ObjectAnimator.ofFloat(view.findViewById<View>(R.id.commentModuleProgressMask), "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(playerViewAnim, totalTimeAnim, progressBarAnim, progressMaskAnim)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // At the end, the button, time text and mask are hidden. The seek bar stays visible at
            // alpha 1 but moves to the parent's bottom, is shifted down 10 dp, gets −10 dp side
            // padding and is disabled. The progress container is hidden only when hideProgress is
            // true.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isPlaying) {
                    setPauseImageVisible(false)
                }
                if (hideProgress) {
                    ViewUtils2.hide(view.findViewById<RelativeLayout>(R.id.commentModuleProgress))
                }
                ViewUtils2.hide(view.findViewById<ImageView>(R.id.commentModulePlayerView))
                ViewUtils2.hide(view.findViewById<TextView>(R.id.totalTime))
                ViewUtils2.hide(view.findViewById<View>(R.id.commentModuleProgressMask))
                val seekBar = view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar)
                seekBar.alpha = 1f
                val layoutParams = seekBar.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                seekBar.translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
                seekBar.setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, Resources.getSystem().displayMetrics).toInt(),
                    0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, Resources.getSystem().displayMetrics).toInt(),
                    0
                )
                view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar).isEnabled = false
            }
        })
        // This matches the 300 ms fade-in in showControls, so showing and hiding take the same
        // time.
        animatorSet.duration = 300L
        animatorSet.start()
    }

    /**
     * Unlike the drag end, this does not call reset(). autoplay defaults to true and then calls
     * play().
     */
    fun seekTo(time: Long, autoplay: Boolean = true) {
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).seekTo(time)
        view.findViewById<ImageView>(R.id.commentModulePlayerView).isSelected = false
        setPauseImageVisible(false)
        if (autoplay) {
            view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).play()
        }
    }

    /**
     * Listeners are bound before the data, so events for the new data reach the subjects. The URLs
     * are passed through TextFormatter with the given arguments, and the layout ratio is computed
     * before binding.
     */
    fun loadVideoData(noteFeed: NoteFeed, i: Int) {
        ViewUtils2.show(view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget))
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).setEnableGestureManager(false)
        bindVideoListeners()
        val videoData = NoteFeedUtils.buildRedVideoData(noteFeed, i, -1L)
        videoData.videoUrl = TextFormatter.format(videoData.videoUrl, 1)
        videoData.sources?.forEach { source ->
            source.url = TextFormatter.format(source.url, 4)
        }
        val currentVideoData = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).videoData
        videoData.ratioWH = computeVideoLayoutRatio(videoData.ratioWH, i)
        PlaybackTracker.startTracking()
        // When the same URL is already bound, the data is rebound only if that URL is not empty. A
        // different URL, or no current data, is always bound. Each bind is followed by the same
        // MainLinkTracker step.
        if (currentVideoData != null && currentVideoData.videoUrl == videoData.videoUrl) {
            if (!videoData.videoUrl.isNullOrEmpty()) {
                view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).bindVideoData(videoData)
                MainLinkTracker.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START)
            }
        } else {
            view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).bindVideoData(videoData)
            MainLinkTracker.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START)
        }
        // Passes 0 to setAspectRatio when AspectSwitch is enabled and 1 otherwise.
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).videoView.setAspectRatio(if (AspectSwitch.isEnabled()) 0 else 1)
    }

    /**
     * The reverse of fadeOutControls. The seek bar is centred again, given 10 dp side padding,
     * moved back to translation 0 and enabled. All controls are set to alpha 0 before being shown,
     * so they fade in from invisible. The pause image is included only when the video is not
     * playing. autoplay is not read.
     */
    fun showControls(autoplay: Boolean = false) {
        val isPlaying = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).isPlaying
        ViewUtils2.show(view.findViewById<RelativeLayout>(R.id.commentModuleProgress))
        val seekBar = view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar)
        val layoutParams = seekBar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ).toInt()
        seekBar.setPadding(
            padding,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0
        )
        seekBar.translationY = 0f
        val playerView = view.findViewById<ImageView>(R.id.commentModulePlayerView)
        playerView.alpha = 0f
        ViewUtils2.show(view.findViewById<ImageView>(R.id.commentModulePlayerView))
        if (!isPlaying) {
            view.findViewById<LottieAnimationView>(R.id.videoPauseImage).alpha = 0f
            setPauseImageVisible(true)
        }
        view.findViewById<TextView>(R.id.totalTime).alpha = 0f
        ViewUtils2.show(view.findViewById<TextView>(R.id.totalTime))
        view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar).alpha = 0f
        view.findViewById<View>(R.id.commentModuleProgressMask).alpha = 0f
        ViewUtils2.show(view.findViewById<View>(R.id.commentModuleProgressMask))
        view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar).isEnabled = true
        // Runs one 0→1 animation over 300 ms. Each update casts the value to Float and applies it
        // to every control that is fading in.
        animateValue {
            floatValues(floatArrayOf(0f, 1f))
            duration(300L)
            onUpdate { value ->
                val alpha = value as Float
                view.findViewById<ImageView>(R.id.commentModulePlayerView).alpha = alpha
                view.findViewById<TextView>(R.id.totalTime).alpha = alpha
                if (!isPlaying) {
                    view.findViewById<LottieAnimationView>(R.id.videoPauseImage).alpha = alpha
                }
                view.findViewById<View>(R.id.commentModuleProgressMask).alpha = alpha
                view.findViewById<NestedAppCompatSeekBar>(R.id.commentModuleProgressBar).alpha = alpha
            }
        }
    }

    /**
     * Showing the image rewinds the Lottie animation to 0 before it plays, so it starts over on
     * each show.
     */
    private fun setPauseImageVisible(visible: Boolean) {
        if (visible) {
            view.findViewById<LottieAnimationView>(R.id.videoPauseImage).setProgress(0f)
            ViewUtils2.show(view.findViewById<LottieAnimationView>(R.id.videoPauseImage))
            view.findViewById<LottieAnimationView>(R.id.videoPauseImage).playAnimation()
        } else {
            ViewUtils2.hide(view.findViewById<LottieAnimationView>(R.id.videoPauseImage))
        }
    }

    /**
     * Turns looping off and prefetch on. The focus and visibility lambdas return whether the root
     * view is fully visible, and the auto-play intercept always returns true. The auto-pause
     * intercept returns true only when at least 80% of the view is on screen and the device is
     * interactive.
     */
    private fun bindVideoListeners() {
        val widget = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget)
        val controller = widget.videoController
        controller.isLooping = false
        controller.isPrefetchEnabled = true
        val videoView = widget.videoView
        videoView.setOnWindowHasFocus {
            FeedCoverUtils.isViewFullyVisible(view)
        }
        videoView.setInterceptAutoPlay { true }
        videoView.interceptHandleWindowVisibility = { true }
        videoView.setOnWindowIsVisible {
            FeedCoverUtils.isViewFullyVisible(view)
        }
        videoView.setInterceptAutoPause {
            view.isVisibleOnScreen(0.8f) && powerManager.isInteractive
        }
        val trackManager = videoView.trackManager
        // Uses reference identity, so a new trackManager instance gets its own listener, and a
        // repeat call with the same manager adds nothing.
        if (trackManager !== statsListenerOwner) {
            statsListenerOwner = trackManager
            // Each stats callback emits exactly one event class; subscribers must match on that
            // class rather than the callback name.
            trackManager.addStatsListener(object : PlayerStatsListener {
                override fun onProgressStats(playedSeconds: Double, repeatCount: Int, startTime: Long?, extra: Int) {
                    eventSubject.onNext(TrackVideoStartEvent(playedSeconds, repeatCount, startTime))
                }

                override fun onSizeStats(width: Float, height: Float, type: Int, extra: Int) {
                    eventSubject.onNext(TrackVideoStopEvent(width, height, type))
                }

                override fun onBufferStats(playedSeconds: Int, extra: Int) {
                    eventSubject.onNext(TrackVideoEndEvent(playedSeconds))
                }

                override fun onStateStats(playerTrackModel: VideoPlayRecord) {
                    eventSubject.onNext(TrackVideoReleaseEvent(playerTrackModel))
                }
            })
        }
        // This listener is set on every loadVideoData call without the guard used for stats
        // listeners.
        widget.setVideoStatusChangedListener(object : RedPageVideoWidget.VideoStatusChangedListener {
            override fun onLoading() {
                eventSubject.onNext(PlayStartEvent(true))
            }

            override fun onDuration(totalTime: Long) {
                eventSubject.onNext(PreparedEvent(totalTime))
            }

            override fun onReleased(record: VideoPlayRecord, totalTime: Long) {
                eventSubject.onNext(ReleaseEvent(record, totalTime))
            }

            override fun onStateChanged(currentState: PlayerState) {
                eventSubject.onNext(StartEvent(currentState))
            }

            override fun onBufferingChanged(currentState: PlayerState) {
                eventSubject.onNext(CurrentStateEvent(currentState))
            }

            override fun onPause() {
                eventSubject.onNext(EmptyEvent.instance)
            }
        })
    }

    /**
     * Pauses, then seeks the videoView to 0. The button's selected state and the pause image are
     * left as they are.
     */
    fun resetVideo() {
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).videoView.pausePlayback()
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).videoView.seekTo(0L)
    }

    /**
     * Starts playback and shows the playing look: button unselected and pause image hidden.
     */
    fun playVideo() {
        view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget).play()
        view.findViewById<ImageView>(R.id.commentModulePlayerView).isSelected = false
        setPauseImageVisible(false)
    }

    /**
     * Hides at once with no animation. Only the pause image and the progress container are
     * changed; the other controls keep their alpha and visibility.
     */
    fun hideControls() {
        setPauseImageVisible(false)
        ViewUtils2.hide(view.findViewById<RelativeLayout>(R.id.commentModuleProgress))
    }

    /**
     * When playing, stop() is called and the button shows the paused look with the pause
     * animation. Otherwise reset() is called, the same widget call the drag end makes, and the
     * playing look is restored.
     */
    fun togglePlayback() {
        val widget = view.findViewById<VideoFeedVideoWidget>(R.id.videoWidget)
        if (widget.isPlaying) {
            widget.stop()
            view.findViewById<ImageView>(R.id.commentModulePlayerView).isSelected = true
            setPauseImageVisible(true)
        } else {
            widget.reset()
            view.findViewById<ImageView>(R.id.commentModulePlayerView).isSelected = false
            setPauseImageVisible(false)
        }
    }
}
