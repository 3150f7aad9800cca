/*
 * Drives a segmented video page: it turns a SegmentVideoInfo and a NoteFeed into RedVideoData,
 * binds that to the video widget and exposes the button clicks as Observables. Most registered
 * player callbacks (stats, status, progress, player info) are forwarded into one PublishSubject
 * that callers read through observeEvents. The progress and player-info listeners are set in
 * didLoad. The other player listeners are attached on the first loadVideo call, behind a flag. The
 * play and pause helpers keep the play-button overlay in step with the widget.
 */
package app.segment.video.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.segment.SegmentVideoWidget
import com.lorvodex.matrix.v2.segment.page.SegmentedVideoView
import com.lorvodex.redplayer.model.RedVideoData
import com.lorvodex.redplayer.widget.RedBaseVideoWidget
import com.lorvodex.redplayer.widget.RedPageVideoWidget
import app.video.segment.SegmentVideoInfo
import app.videofeed.playback.CurrentStateEvent
import app.videofeed.playback.EmptyEvent
import app.videofeed.playback.PlayStartEvent
import app.videofeed.playback.PlayerInfoUpdateEvent
import app.videofeed.playback.ReleaseEvent
import app.videofeed.playback.StartEvent
import app.videofeed.playback.TrackVideoEndEvent
import app.videofeed.playback.TrackVideoReleaseEvent
import app.videofeed.playback.TrackVideoStartEvent
import app.videofeed.playback.TrackVideoStopEvent
import app.videofeed.playback.VideoProgressEvent
import app.minezo.noteclick.FeedCoverUtils
import app.player.core.PlayerStatsListener
import app.player.core.VideoPlayRecord
import app.player.core.VideoTrackModel
import app.player.api.PlayerEventListener
import app.player.api.PlayerInfoType
import app.utils.common.DeviceUtils
import app.player.stats.model.QuadValue
import app.player.util.PlayerState
import app.framework.BasePresenter2
import app.impression.isVisibleOnScreen
import app.config.AspectSwitch
import app.widgets.utils.DisplayHelper
import app.common.utils.ViewSizeUtils
import app.feed.monitor.PlaybackTracker
import app.utils.color.ColorResolver
import app.core.utils.view.clicks
import app.core.utils.view.hide
import app.core.utils.view.show
import app.core.utils.view.showIf
import app.modules.monitor.mainlink.MainLinkPage
import app.modules.monitor.mainlink.TrackingAction
import app.modules.monitor.mainlink.TrackingStep
import app.modules.monitor.mainlink.MainLinkTracker
import lib.common.format.text.TextFormatter
import app.theme.ColorUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Presenter for segment video display.
 *
 * - Binds segment data to UI.
 * - Manages video loading and playback.
 * - Handles navigation and UI controls.
 */
class SegmentVideoPresenter(view: SegmentedVideoView) : BasePresenter2<SegmentedVideoView>(view) {

    /**
     * Read only by interceptAutoPause, so auto-pause handling depends on whether the device is
     * interactive.
     */
    private val powerManager: PowerManager = view.context.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * A PublishSubject does not replay, so events emitted before a caller subscribes via
     * observeEvents are lost.
     */
    private val eventSubject = PublishSubject.create<Any>()

    /**
     * Only loadVideo sets this flag, so the stats and status listeners are registered once per
     * presenter however many notes are loaded.
     */
    private var videoListenersAttached = false

    // Child views of the segmented video layout
    private val videoWidget: SegmentVideoWidget
        get() = view.findViewById(R.id.videoWidget)

    /**
     * Each of these getters calls findViewById on every access, so nothing is cached and the
     * result always reflects the current view tree.
     */
    private val nextBtn: FrameLayout
        get() = view.findViewById(R.id.nextBtn)

    private val previousBtn: FrameLayout
        get() = view.findViewById(R.id.previousBtn)

    private val backLy: LinearLayout
        get() = view.findViewById(R.id.backLy)

    private val realVideoPosLy: RelativeLayout
        get() = view.findViewById(R.id.realVideoPosLy)

    private val videoPlayBtn: ImageView
        get() = view.findViewById(R.id.videoPlayBtn)

    /**
     * Copies ids, cover, ratio and main URL. The sources list is built only when urlInfoList is
     * non-null and non-empty, otherwise sources keeps RedVideoData's default. isMineZo ends up as
     * noteFeed.isFollowPage.
     */
    fun buildVideoData(videoInfo: SegmentVideoInfo, noteFeed: NoteFeed): RedVideoData {
        val redVideoData = RedVideoData()
        redVideoData.noteId = noteFeed.id
        redVideoData.trackId = noteFeed.trackId
        redVideoData.sourceType = VideoTrackModel.NoteType.VIDEO_FEED
        redVideoData.isMineZo = false
        redVideoData.coverUrl = videoInfo.image

        videoInfo.let { redVideoData.ratioWH = it.whRatio }
        videoInfo.let { redVideoData.videoUrl = it.url }
        videoInfo.urlInfoList?.let {
            if (it.isNotEmpty()) {
                val sourceList = ArrayList<RedVideoData.VideoSource>()
                it.forEach { videoSouce ->
                    sourceList.add(RedVideoData.VideoSource(videoSouce.desc, videoSouce.url))
                }
                redVideoData.sources = sourceList
            }
        }
        redVideoData.isMineZo = noteFeed.isFollowPage

        return redVideoData
    }

    /**
     * The background colour comes from bgColor, with the theme's black passed as the default
     * colour.
     */
    fun bindNote(videoInfo: SegmentVideoInfo, noteFeed: NoteFeed, position: Int) {
        loadVideo(videoInfo, noteFeed, position)
        videoWidget.setBackgroundColor(ColorResolver.parseColor(videoInfo.bgColor, ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorBlack)))
    }

    fun setNextButtonVisible(visible: Boolean) {
        nextBtn.showIf(visible)
    }

    fun backClicks(): Observable<Unit> {
        return backLy.clicks()
    }

    /**
     * Call this after didLoad, because the first call also registers the player listeners before
     * any data is bound.
     */
    fun loadVideo(videoInfo: SegmentVideoInfo, noteFeed: NoteFeed, position: Int) {
        videoWidget.show()
        // Listeners are set before the data is bound, on the first load only.
        if (!videoListenersAttached) {
            attachVideoListeners()
            videoListenersAttached = true
        }
        val _videoData = buildVideoData(videoInfo, noteFeed)

        // The main URL and each source URL go through TextFormatter with different second
        // arguments. This happens before the comparison below, so the comparison is between
        // formatted URLs.
        _videoData.videoUrl = TextFormatter.format(_videoData.videoUrl, 1)
        _videoData.sources?.forEach {
            it.url = TextFormatter.format(it.url, 4)
        }
        // Holds whatever data the widget was last bound with, or null before the first bind.
        var pointVideo = videoWidget.getVideoData()

        _videoData.ratioWH = _videoData.ratioWH
        PlaybackTracker.startTracking()

        // Binds when the widget has no data or the URL changed. With the same URL it rebinds only
        // if that URL is non-empty. For example, loading the same non-empty URL twice rebinds and
        // tracks again, while an empty URL after an empty URL skips both.
        if (pointVideo == null || pointVideo.videoUrl != _videoData.videoUrl) {
            videoWidget.bindVideoData(_videoData)
            MainLinkTracker.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START)
        } else {
            if (!_videoData.videoUrl.isNullOrEmpty()) {
                videoWidget.bindVideoData(_videoData)
                MainLinkTracker.track(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_START)
            }
        }

        // The switch being off selects 1 and on selects 0.
        videoWidget.videoView.setAspectRatio(if (!AspectSwitch.isEnabled()) 1 else 0)
    }

    fun realVideoPosClicks(): Observable<Unit> {
        return realVideoPosLy.clicks()
    }

    fun setPreviousButtonVisible(visible: Boolean) {
        previousBtn.showIf(visible)
    }

    /**
     * Looping is off and prefetch is on. Window focus and visibility are answered by whether the
     * view is fully visible. interceptAutoPlay and interceptHandleWindowVisibility always return
     * true.
     */
    @SuppressLint("NewApi")
    fun attachVideoListeners() {
        videoWidget.apply {
            videoController.isLooping = false
            videoController.isPrefetchEnabled = true
            videoView.setOnWindowHasFocus() {
                FeedCoverUtils.isViewFullyVisible(view)
            }
            videoView.interceptAutoPlay = {
                true
            }
            videoView.interceptHandleWindowVisibility = {
                true
            }
            videoView.setOnWindowIsVisible {
                FeedCoverUtils.isViewFullyVisible(view)
            }
            // True only when at least 80% of the view is on screen and the device is interactive.
            // With the screen off this yields false whatever the visibility.
            videoView.interceptAutoPause = {
                view.isVisibleOnScreen(0.8f) && powerManager.isInteractive()
            }
            // Each stats callback is repackaged as one Track* event carrying a subset of its
            // arguments. For example, readBytes is dropped from the size and buffer stats.
            videoView.trackManager.addStatsListener(object : PlayerStatsListener {
                override fun onProgressStats(firstScreen: Double, duration: Int, readBytes: Long?, callCount: Int) {
                    eventSubject.onNext(TrackVideoStartEvent(firstScreen, duration, readBytes))
                }

                override fun onSizeStats(width: Float, height: Float, duration: Int, readBytes: Int) {
                    eventSubject.onNext(TrackVideoStopEvent(width, height, duration))
                }

                override fun onBufferStats(duration: Int, readBytes: Int) {
                    eventSubject.onNext(TrackVideoEndEvent(duration))
                }

                override fun onStateStats(playerTrackModel: VideoPlayRecord) {
                    eventSubject.onNext(TrackVideoReleaseEvent(playerTrackModel))
                }
            })
            setVideoStatusChangedListener(object : RedPageVideoWidget.VideoStatusChangedListener {
                override fun onLoading() {
                    eventSubject.onNext(PlayStartEvent(true))
                }

                override fun onDuration(duration: Long) {
                    // Duration is not forwarded to the subject; it goes to the interface's default
                    // implementation instead.
                    RedPageVideoWidget.VideoStatusChangedListener.DefaultImpls.onDurationDefault(this, duration)
                }

                override fun onReleased(playRecord: VideoPlayRecord, duration: Long) {
                    eventSubject.onNext(ReleaseEvent(playRecord, duration))
                }

                override fun onStateChanged(state: PlayerState) {
                    eventSubject.onNext(StartEvent(state))
                }

                override fun onBufferingChanged(state: PlayerState) {
                    eventSubject.onNext(CurrentStateEvent(state))
                }

                override fun onPause() {
                    // A pause carries no data, so the shared EmptyEvent instance is emitted.
                    eventSubject.onNext(EmptyEvent.instance)
                }

            })
        }
    }

    override fun didLoad() {
        super.didLoad()
        // Pads the view's top by the status bar height so the controls sit below it.
        ViewSizeUtils.setTopPadding(view, DisplayHelper.getStatusBarHeight(view.context))
        // Unlike the listeners in attachVideoListeners, these two are set on every didLoad and
        // carry no once-only flag.
        videoWidget.setProgressListener(object : RedBaseVideoWidget.ProgressListener {
            override fun onProgress(position: Long, duration: Long) {
                eventSubject.onNext(VideoProgressEvent(position, duration))
            }
        })
        videoWidget.setPlayerInfoListener(object : PlayerEventListener {
            override fun onPlayerEvent(what: PlayerInfoType, arg1: Int, extra: QuadValue?) {
                eventSubject.onNext(PlayerInfoUpdateEvent(what, arg1, extra))
            }
        })
    }

    fun nextClicks(): Observable<Unit> {
        return nextBtn.clicks()
    }

    /**
     * Stops playback and shows the play button so the user can resume.
     */
    fun pauseVideo() {
        videoWidget.stop()
        videoPlayBtn.show()
    }

    fun playButtonClicks(): Observable<Unit> {
        return videoPlayBtn.clicks()
    }

    fun previousClicks(): Observable<Unit> {
        return previousBtn.clicks()
    }

    fun hidePlayButton() {
        videoPlayBtn.hide()
    }

    fun stopVideo() {
        videoWidget.play()
        videoPlayBtn.hide()
    }

    /**
     * Branches on isPlaying. While playing, it stops and shows the play button. Otherwise it calls
     * reset and hides the button.
     */
    fun togglePlay() {
        if (videoWidget.isPlaying()) {
            videoWidget.stop()
            videoPlayBtn.show()
        } else {
            videoWidget.reset()
            videoPlayBtn.hide()
        }
    }

    /**
     * hide() returns a plain Observable, so subscribers cannot push events into the subject.
     */
    fun observeEvents(): Observable<Any> {
        return eventSubject.hide()
    }

}
