/*
 * Wraps a RedVideoPlayerHolder built from a PlayerFactory and adds audio focus, play/pause
 * reporting and two Rx streams: one of player states and one of playback positions. Each
 * setDataSource replaces both streams and points the RxPlayerObserver at the new state subject. It
 * then installs the observer, wrapped in MainThreadObserver, as the holder's listener before the
 * source reaches the holder. States on that stream start or stop the VideoProgressTimer and take
 * or give up audio focus, and updateProgress pushes the current position into the progress stream.
 */
package app.player.session

import android.content.Context
import android.view.View
import app.core.utils.rx.subscribeSafely
import app.player.core.PlayerStatsListener
import app.player.factory.PlayerFactory
import player.render.RenderConfig
import player.render.RenderHost
import player.render.RenderViewProvider
import player.render.factory.RenderViewFactory
import app.video.progress.VideoProgressTimer
import app.video.session.VideoController
import app.video.source.VideoDataSource
import app.video.state.ErrorState
import app.video.state.PausedState
import app.video.state.PlayerBufferStatus
import app.video.state.PlayerPauseStatus
import app.video.state.PlayerState
import app.video.state.SeekState
import app.video.state.StoppedState
import audio.focus.AudioFocusHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.video.player.VideoPlayer as MediaPlayer
import media.player.factory.MediaPlayerFactory
import player.listener.PlayerLoopImpl
import player.listener.PlayerLoopListener
import player.listener.PlayerProvider
import player.listener.SourceHolder
import player.observer.MainThreadObserver
import player.observer.RxPlayerObserver

class VideoPlayer(
    private val context: Context,
    videoConfig: PlayerFactory
) : PlayerSession, RenderViewProvider, VideoController {

    /**
     * Built once per instance, so every data source set on this object plays through the same
     * holder.
     */
    private val mediaController: RedVideoPlayerHolder = run {
        val renderViewFactory = videoConfig.createRenderViewFactory(context) as RenderViewFactory<RenderHost>
        val mediaPlayerFactory = videoConfig.createMediaPlayerFactory() as MediaPlayerFactory<MediaPlayer>
        RedVideoPlayerHolder(renderViewFactory, mediaPlayerFactory)
    }
    private val audioFocus = AudioFocusHelper(context)
    private val positionTracker: PlayerProvider = SourceHolder()
    private val progressReporter: PlayerLoopListener = PlayerLoopImpl()

    /**
     * Serves as the holder's listener; on every setDataSource, setObserver points it at the new
     * state subject.
     */
    private val stateObserver = RxPlayerObserver(this, positionTracker, progressReporter)
    /**
     * Replaced on every setDataSource, so a stream returned by observeSeek completes when the next
     * source is set, and the caller must call observeSeek again to keep receiving positions.
     */
    private var progressSubject: PublishSubject<Long> = PublishSubject.create()

    private val progressEmitter = VideoProgressTimer(this)


    fun addLogger(logger: PlayerStatsListener?) {
        stateObserver.getVideoTrackManager().addListener(logger)
    }

    override fun applyConfig(config: RenderConfig) = mediaController.applyConfig(config)

    /**
     * The old streams are completed and new ones made before the trackers learn the source and
     * before the listener is installed, so events from loading the new source land on the new
     * subjects and not on completed ones.
     */
    override fun setDataSource(source: VideoDataSource, autoPlay: Boolean) {
        resetStateStream()
        resetProgressStream()
        progressReporter.onDataSourceChanged(source)
        positionTracker.onDataSourceChanged(source)
        // A fresh MainThreadObserver wrapper is made on each call, each around the same
        // stateObserver.
        mediaController.setPlayerListener(stateObserver.let(::MainThreadObserver))
        mediaController.setDataSource(source, autoPlay)
    }

    /**
     * Forwards the flag to the holder's render-view reuse setting; it does not start playback.
     */
    fun setAutoPlay(autoPlay: Boolean) {
        mediaController.setReuseRenderView(autoPlay)
    }

    override fun getRenderView(): View = mediaController.getRenderView()

    override fun setLoop(loop: Boolean) = mediaController.setLoop(loop)

    override fun prepareAsync() = mediaController.prepareAsync()

    override fun start() = mediaController.start()

    override fun isPlaying(): Boolean = mediaController.isPlaying

    override fun setVolume(left: Float) = mediaController.setVolume(left)

    override fun getSpeed(): Float = mediaController.speed

    override fun setSpeed(speed: Float) = mediaController.setSpeed(speed)

    override fun getVideoDuration(): Long = mediaController.videoDuration

    /**
     * Besides answering, a true result has side effects: the pause is reported with its second
     * argument true and the current time, and audio focus is given up. A false result changes
     * nothing.
     */
    override fun isStalled(): Boolean {
        if (mediaController.isStalled) {
            progressReporter.onPauseCalled(getCurrentPosition(), true, System.currentTimeMillis())
            audioFocus.abandonFocus()
            return true
        }
        return false
    }


    override fun getCurrentPosition(): Long = mediaController.currentPosition

    override fun isBuffering(): Boolean = mediaController.isBuffering

    /**
     * Like progressSubject, this is completed and replaced on every setDataSource, so observeState
     * callers must subscribe again after each new source.
     */
    private var stateSubject: PublishSubject<PlayerState> = PublishSubject.create()

    /**
     * Completing the old subject first ends its downstream subscriptions, including the one made
     * below on the previous call, so only one state handler is live at a time.
     */
    private fun resetStateStream() {
        stateSubject.onComplete()
        stateSubject = PublishSubject.create()
        stateObserver.setObserver(stateSubject)

        // ScopeProvider.UNBOUND ties this subscription to no lifecycle; it ends when this subject
        // completes on the next reset.
        stateSubject.`as`(AutoDispose.autoDisposable<PlayerState>(ScopeProvider.UNBOUND)).subscribeSafely { state ->
            // As RxPlayerObserver sends them: a start comes as StoppedState, a pause as SeekState
            // and a finished seek as PausedState.
            when (state) {
                is StoppedState -> {
                    progressEmitter.start(-1)
                    // Focus is requested on the state that marks a start and given up on the one
                    // that marks a pause, so focus follows playback as the observer reports it.
                    audioFocus.requestFocus()
                }
                is SeekState -> {
                    progressEmitter.stop()
                    audioFocus.abandonFocus()
                }
                is PausedState -> {
                    progressEmitter.start(-1)
                }
                is PlayerPauseStatus,
                is ErrorState,
                is PlayerBufferStatus -> {
                    // States not listed in this when are ignored, and the timer stays as it was.
                    progressEmitter.stop()
                }
            }
        }


    }

    /**
     * Returns the subject current at call time; hide keeps callers from casting it back to the
     * subject and pushing states.
     */
    override fun observeState(): Observable<in PlayerState> {
        return stateSubject.hide()
    }


    init {
        audioFocus.setResponder(object : AudioFocusHelper.Responder {

            // Focus callbacks go through the same public methods, so a volume change from the
            // focus helper reaches the holder like any caller's.
            override fun setVolume(left: Float) {
                this@VideoPlayer.setVolume(left)
            }

            override fun onFocusGained() {
                if (!isPlaying()) {
                    isBuffering()
                }
            }

            // Loss of focus goes through isStalled, which reports a pause and gives up focus only
            // when the holder says it is stalled.
            override fun onFocusLost() {
                isStalled()
            }

        })
    }


    override
    /**
     * The interval is set on the one shared timer, so the last caller's interval applies to every
     * subscriber; delivery is moved to the main thread.
     */
    fun observeSeek(interval: Long): Observable<Long> {
        progressEmitter.setIntervalMs(interval)
        return progressSubject
            .observeOn(AndroidSchedulers.mainThread())
            .hide()
    }

    /**
     * Old subscribers get onComplete before the field points to the new subject.
     */
    private fun resetProgressStream() {
        progressSubject.onComplete()
        progressSubject = PublishSubject.create()
    }

    override fun isRendering(): Boolean = mediaController.isRendering


    /**
     * Reports the page-entry time to the play reporter before calling isBuffering.
     */
    fun resetPlayback() {
        progressReporter.onUserEnterPageBehavior(System.currentTimeMillis())
        isBuffering()
    }

    /**
     * Emits the position read at call time into the current subject; with no subscriber the value
     * is dropped, since PublishSubject keeps no history.
     */
    override fun updateProgress() {
        progressSubject.onNext(getCurrentPosition())
    }

    override fun mute() {
        mediaController.mute()
    }

    /**
     * Focus is given up before pausing, and the position is read after the holder pauses. The
     * pause is reported with its flag false, unlike the stalled path in isStalled.
     */
    override fun pause() {
        audioFocus.abandonFocus()
        mediaController.pause()
        progressReporter.onPauseCalled(getCurrentPosition(), false, System.currentTimeMillis())
    }

    /**
     * Gives up focus before releasing the holder.
     */
    override fun release() {
        audioFocus.abandonFocus()
        mediaController.release()
    }

    override fun seekTo(interval: Long) {
        mediaController.seekTo(interval)
    }
}
