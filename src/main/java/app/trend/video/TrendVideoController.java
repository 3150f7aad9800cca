/*
 * Drives one trend video item. On attach it listens to the injected NoteFeed stream and turns each
 * event into binding, volume toggling, playing or pausing; it also forwards item and volume clicks
 * to videoClickSubject as VideoInfo. The first bind subscribes to the player's state and position
 * streams, publishing each non-null state to actionSubject and switching the presenter's overlays.
 * The mute choice lives in musicPaused and is shared through the MUSIC_PAUSED preference. onDetach
 * clears the click subscriptions and the bound flag, so a later attach and bind set things up
 * again.
 */
package app.trend.video;

import android.os.Bundle;

import com.lorvodex.matrix.base.utils.media.MatrixMusicPlayerImpl;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.NoteVideoInfo;
import com.lorvodex.redplayer.v2.RedVideoView;

import app.framework.BaseController;
import trend.banner.event.NoteVideoConvertKt;
import trend.banner.event.TrendVideoAction;
import app.trend.event.VideoInfo;
import trend.banner.event.VideoStatusData;
import app.video.state.RenderStartState;
import app.video.state.RedVideoViewKt;
import app.video.state.StoppedState;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrendVideoController extends BaseController<TrendVideoPresenter, TrendVideoController, TrendVideoRouter> {
    /**
     * Starts muted. It is replaced by the saved preference once playback reaches RenderStartState, or
     * flipped by a VOLUMECLICK event.
     */
    public boolean musicPaused = true;
    /**
     * Injected. Receives a VideoStatusData for each non-null player state once bindVideo has
     * subscribed.
     */
    public PublishSubject<Object> actionSubject;
    public PublishSubject<VideoInfo> videoClickSubject;
    /**
     * Injected feed whose items onAttach hands to handleVideoEvent. onAttach throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public Observable<NoteFeed> updateObservable;
    /**
     * True once the first bindVideo with video info has subscribed to state and progress. Later
     * UPDATE events then rebind the data without adding duplicate subscribers. onDetach resets it.
     */
    private boolean videoStateBound;
    /**
     * Holds only the two click subscriptions from onAttach. clear in onDetach disposes them but
     * leaves the container usable for the next attach.
     */
    private final CompositeDisposable clickDisposables = new CompositeDisposable();

    /**
     * The click streams are raw Observables, so each item is cast back to VideoInfo before it is
     * pushed to the subject.
     */
    private Consumer<Object> forwardTo(final PublishSubject<VideoInfo> subject) {
        return new Consumer<Object>() {
            @Override
            public void accept(Object item) {
                subject.onNext((VideoInfo) item);
            }
        };
    }

    /**
     * Dispatches on the feed item's event; any value without a case is ignored.
     */
    public final void handleVideoEvent(NoteFeed data) {
        switch (data.getVideoEvent()) {
            case UPDATE:
                bindVideo(data);
                break;
            case VOLUMECLICK:
                this.musicPaused = !this.musicPaused;
                // Persisted so that the next RenderStartState restores the same mute choice, in this
                // item or any other reading the same key.
                MatrixMusicPlayerImpl.Companion.getPreferences().putBoolean("MUSIC_PAUSED", this.musicPaused);
                ((TrendVideoPresenter) getPresenter()).setVolumeMuted(this.musicPaused);
                break;
            case PLAY:
                RedVideoView videoView = ((TrendVideoPresenter) getPresenter()).getVideoView();
                Intrinsics.checkExpressionValueIsNotNull(videoView, "presenter.getVideoView()");
                // Plays only when not already playing, and DETACHED pauses only when playing, so a
                // repeated PLAY or DETACHED event changes nothing.
                if (!RedVideoViewKt.isPlaying(videoView)) {
                    RedVideoView videoView2 = ((TrendVideoPresenter) getPresenter()).getVideoView();
                    Intrinsics.checkExpressionValueIsNotNull(videoView2, "presenter.getVideoView()");
                    RedVideoViewKt.play(videoView2);
                }
                break;
            case DETACHED:
                RedVideoView videoView3 = ((TrendVideoPresenter) getPresenter()).getVideoView();
                Intrinsics.checkExpressionValueIsNotNull(videoView3, "presenter.getVideoView()");
                if (RedVideoViewKt.isPlaying(videoView3)) {
                    RedVideoView videoView4 = ((TrendVideoPresenter) getPresenter()).getVideoView();
                    Intrinsics.checkExpressionValueIsNotNull(videoView4, "presenter.getVideoView()");
                    RedVideoViewKt.pause(videoView4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing, not even set the title, when the feed has no video info. Otherwise it sets the
     * title and binds the converted source, which shows the paused overlay. On the first call
     * only, it also subscribes to state and progress.
     */
    public final void bindVideo(NoteFeed data) {
        NoteVideoInfo videoInfo = data.getVideoInfo();
        if (videoInfo != null) {
            ((TrendVideoPresenter) getPresenter()).setTitle(data.getTitle());
            ((TrendVideoPresenter) getPresenter()).bindVideoData(NoteVideoConvertKt.covertToRedVideoData(videoInfo));
            final class VideoStateLambda extends Lambda<Unit> implements Function1<Object, Unit> {
                public VideoStateLambda(NoteFeed feed) {
                    super(1);
                }

                @Override
                public Unit invoke(Object state) {
                    onStateChanged(state);
                    return Unit.INSTANCE;
                }

                public final void onStateChanged(Object state) {
                    // A null state is not published, and it matches neither instanceof check
                    // below, so it has no effect at all.
                    if (state != null) {
                        PublishSubject<Object> subject = getActionSubject();
                        RedVideoView videoView = ((TrendVideoPresenter) getPresenter()).getVideoView();
                        Intrinsics.checkExpressionValueIsNotNull(videoView, "presenter.getVideoView()");
                        subject.onNext(new VideoStatusData(state, videoView));
                    }
                    // Playback started: restore the saved mute state and show the playing controls.
                    if (state instanceof RenderStartState) {
                        // Defaults to true, so with no saved choice playback starts muted.
                        musicPaused = MatrixMusicPlayerImpl.Companion.getPreferences().getBoolean("MUSIC_PAUSED", true);
                        ((TrendVideoPresenter) getPresenter()).setVolumeMuted(musicPaused);
                        ((TrendVideoPresenter) getPresenter()).showPlayingOverlay();
                        return;
                    }
                    if (state instanceof StoppedState) {
                        ((TrendVideoPresenter) getPresenter()).showPausedOverlay();
                    }
                }
            }
            // The flag is checked here but only set in the next block, so both subscriptions are
            // made in the same call.
            if (!this.videoStateBound) {
                ViewClicks.subscribeWithProvider(((TrendVideoPresenter) getPresenter()).videoStateChanges(), this, new VideoStateLambda(data));
            }
            final class ProgressLambda extends Lambda<Unit> implements Function1<Long, Unit> {
                public ProgressLambda(NoteFeed feed) {
                    super(1);
                }

                /**
                 * Each emitted position refreshes the remaining-time text.
                 */
                public final void onProgress(long position) {
                    ((TrendVideoPresenter) getPresenter()).updateTimeText(position);
                }

                @Override
                public Unit invoke(Long position) {
                    onProgress(position.longValue());
                    return Unit.INSTANCE;
                }
            }
            if (!this.videoStateBound) {
                this.videoStateBound = true;
                ViewClicks.subscribeWithProvider(((TrendVideoPresenter) getPresenter()).progressChanges(), this, new ProgressLambda(data));
            }
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        Observable<NoteFeed> feedObservable = this.updateObservable;
        if (feedObservable != null) {
            final class UpdateLambda extends Lambda<Unit> implements Function1<NoteFeed, Unit> {
                public UpdateLambda() {
                    super(1);
                }

                public final void onUpdate(NoteFeed feed) {
                    Intrinsics.checkParameterIsNotNull(feed, "it");
                    handleVideoEvent(feed);
                }

                @Override
                public Unit invoke(NoteFeed feed) {
                    onUpdate(feed);
                    return Unit.INSTANCE;
                }
            }
            // Feed events are handled through handleVideoEvent; this subscription is not kept in
            // clickDisposables.
            ViewClicks.subscribeWithProvider(feedObservable, this, new UpdateLambda());
            // Each item click becomes VideoInfo(VIDEOCLICK, play position), with the position read
            // from the video view at the moment of the click.
            Observable clickUpdateObservable = ((TrendVideoPresenter) getPresenter()).trendItemClicks().map(new Function<Unit, VideoInfo>() {
                @Override
                public VideoInfo apply(Unit unit) {
                    Intrinsics.checkParameterIsNotNull(unit, "it");
                    TrendVideoAction trendVideoAction = TrendVideoAction.VIDEOCLICK;
                    RedVideoView videoView = TrendVideoController.this.getPresenter().getVideoView();
                    Intrinsics.checkExpressionValueIsNotNull(videoView, "presenter.getVideoView()");
                    return new VideoInfo(trendVideoAction, RedVideoViewKt.getVideoPlayPosition(videoView));
                }
            });
            // Both click streams need videoClickSubject. If it was never injected, this throws
            // UninitializedPropertyAccessException after the feed subscription has already been
            // made.
            PublishSubject<VideoInfo> publishSubject = this.videoClickSubject;
            if (publishSubject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoClickSubject");
                throw null;
            }
            clickDisposables.add(clickUpdateObservable.subscribe(forwardTo(publishSubject)));
            // Volume clicks become VideoInfo(VOLUMECLICK, 0) through the shared mapper instance.
            Observable volumeClickObservable = ((TrendVideoPresenter) getPresenter()).volumeClicks().map(VolumeClickMapper.INSTANCE);
            PublishSubject<VideoInfo> publishSubject2 = this.videoClickSubject;
            if (publishSubject2 != null) {
                clickDisposables.add(volumeClickObservable.subscribe(forwardTo(publishSubject2)));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("videoClickSubject");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("updateObservable");
        throw null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting the flag lets the next bindVideo after a re-attach subscribe to state and
        // progress again.
        clickDisposables.clear();
        this.videoStateBound = false;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no subject was
     * injected.
     */
    public final PublishSubject<Object> getActionSubject() {
        PublishSubject<Object> publishSubject = this.actionSubject;
        if (publishSubject != null) {
            return publishSubject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionSubject");
        throw null;
    }
}
