/*
 * Drives one video row of the feed: it binds the row's note through the presenter, routes
 * seek-bar, tap, pause-image, follow-guide and external toggle input to presenter playback calls,
 * and turns the presenter's player events into tracking reports and SlideState updates. Its
 * collaborators are public fields that must be set before onAttach, which binds streams in a fixed
 * order and throws at the first field still null. onUpdateData stores the latest note and a
 * position function, which the report methods read when an event arrives. A 3-second auto-hide
 * timer, held in timerDisposable, fades the controls after single clicks and finished seeks.
 */
package app.videofeed.playback;

import android.content.Context;
import android.os.Bundle;

import ui.statusbar.StatusBarUtils;
import app.feed.monitor.PlaybackTracker;
import app.timely.stats.NoteStatsCache;
import app.feed.track.VideoApmTracker;
import app.feed.track.VideoFeedTrackUtils;
import app.videoprogress.event.SeekBarEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.item.FeedSourceEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.followguide.event.FollowGuideEvent;
import videofeed.slide.state.SlideState;
import app.minezo.noteclick.VideoFeedPayload;
import app.error.ErrorLogger;
import app.utils.rx.ViewClicks;
import app.utils.async.SchedulerProvider;
import lorvodex.lifecycle.LifecycleComponentController;
import app.modules.monitor.mainlink.MainLinkPage;
import app.modules.monitor.mainlink.MainLinkTracker;
import app.modules.monitor.mainlink.TrackingAction;
import app.modules.monitor.mainlink.TrackingStep;
import app.player.core.VideoPlayRecord;
import app.player.util.PlayerState;
import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlaybackController extends LifecycleComponentController<VideoCommentHolder, VideoPlaybackController, SlideViewComponent, NoteFeed> {
    /**
     * Must be non-null before onAttach, as must seekEvents, clickEventsObserver,
     * clickEventsObservable, followLeadSubject and videoPlayObservable; onAttach checks them in
     * that order after this one's predecessors and throws UninitializedPropertyAccessException at
     * the first that is null.
     */
    public Observable<Boolean> commentModuleEventSubject;
    /**
     * Each emitted SeekBarEvent seeks to its stop time and keeps playing.
     */
    public BehaviorSubject<SeekBarEvent> seekEvents;
    /**
     * onAttach subscribes this observer to the presenter's click events, so the row's clicks reach
     * whoever reads the shared stream.
     */
    public Observer<FeedSourceEvent> clickEventsObserver;
    /**
     * Shared click stream; only single clicks that the repository currently allows reach this
     * row's handler.
     */
    public Observable<FeedSourceEvent> clickEventsObservable;
    /**
     * Carries this row's player state as SlideState values; read through getVideoNoteBehavior,
     * which throws while it is unset.
     */
    public BehaviorSubject<SlideState> videoNoteBehavior;
    public BehaviorSubject<FollowGuideClickEvent> followLeadSubject;
    /**
     * Every emission toggles playback, whatever state it carries.
     */
    public Observable<PlayerControlState> videoPlayObservable;
    /**
     * Receives per-note stats from reportSeek and reportSlide; both throw while it is unset.
     */
    public NoteStatsCache timelyRecInterfaceParamHelper;

    /**
     * Source of feed data, click time, scroll step and per-note player ids; getRepo and each
     * report method throw while it is unset.
     */
    public VideoFeedRepository repo;

    /**
     * Pending auto-hide timer, or null when none is running; set by startAutoHideTimer and cleared
     * when it fires or is disposed.
     */
    public Disposable timerDisposable;
    /**
     * Starts as an empty note, so reports made before the first onUpdateData read that note
     * instead of null.
     */
    public NoteFeed currentNote = new NoteFeed();
    public boolean isLandscape;
    /**
     * Returns -1 until onUpdateData stores the adapter's position function; reports call it each
     * time, so they get the row's position at report time.
     */
    public Function0<Integer> positionProvider = MinusOnePositionProvider.INSTANCE;
    /**
     * When true, a single click shows the controls and starts the auto-hide timer instead of
     * toggling playback.
     */
    public boolean isPendingResume;

    /**
     * Stores the position function and note on every call, even for payload-only updates, then
     * does a full bind when there is no payload or applies the payload; a payload matching none of
     * the constants changes nothing else.
     */
    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        positionProvider = position;
        currentNote = data;
        if (payload == null) {
            // The presenter gets the position as it is now, for example 3 for the fourth row,
            // while later reports call positionProvider again.
            getPresenter().bind(data, position.invoke());
        } else {
            // Payloads are compared by identity, so only the VideoFeedPayload constants themselves
            // match. Both landscape directions set the same flag.
            if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
                isLandscape = true;
            } else if (payload == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
                isLandscape = true;
            } else if (payload == VideoFeedPayload.ORIENTATION_PORTRAIT) {
                isLandscape = false;
            } else if (payload == VideoFeedPayload.PLAY_STATE) {
                // A play-state payload (the page resumed) and both slide directions (sent to the row
                // now in view) play the row's video.
                getPresenter().playVideo();
            } else if (payload == VideoFeedPayload.SLIDE_DOWN ||
                    payload == VideoFeedPayload.SLIDE_UP) {
                getPresenter().playVideo();
            }
        }
    }

    /**
     * Hides the controls after the base class has handled the detach.
     */
    @Override
    public void onDetached(int position) {
        super.onDetached(position);
        getPresenter().hideControls();
    }

    /**
     * Binds the row's input streams in a fixed order: seeking state, player events, seek bar,
     * click forwarding, single clicks, comment events, pause image, player taps, follow guide and
     * external toggles. The nested null checks throw at the first missing field, and bindings made
     * before it stay in place.
     */
    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // True while seeking drops the timer so the controls stay shown; false restarts the
        // 3-second countdown.
        Observable<Boolean> seeking = getPresenter().getSeekingEvents();
        ViewClicks.bind(seeking, this, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                if (it) {
                    disposeTimer();
                } else {
                    startAutoHideTimer();
                }
                return Unit.INSTANCE;
            }
        });


        // Bound before any field check, so player events are handled even when a later field turns
        // out to be missing.
        observeVideoEvents();

        BehaviorSubject<SeekBarEvent> seekBarBehavior = seekEvents;
        if (seekBarBehavior != null) {
            ViewClicks.bind(seekBarBehavior, this, new Function1<SeekBarEvent, Unit>() {
                @Override
                public Unit invoke(SeekBarEvent event) {
                    // Seeks and plays on, as the presenter's default does.
                    getPresenter().seekTo(event.getStopTime(), true);
                    return Unit.INSTANCE;
                }
            }, new LogErrorRefFunction(ErrorLogger.INSTANCE));

            // Presenter clicks are forwarded into the shared observer, and the row then reacts to
            // clicks through clickEventsObservable.
            Observable<FeedSourceEvent> observable = getPresenter().clickEvents();
            Observer<FeedSourceEvent> observer = clickEventsObserver;
            if (observer != null) {
                observable.subscribe(observer);
                Observable<FeedSourceEvent> clickEvents = clickEventsObservable;
                if (clickEvents != null) {
                    ViewClicks.bind(clickEvents.filter(new Predicate<FeedSourceEvent>() {
                        @Override
                        public boolean test(FeedSourceEvent it) throws Exception {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // getRepo throws at click time if repo is still unset; only
                            // SINGLE_CLICK events the repository currently allows pass.
                            return it == FeedSourceEvent.SINGLE_CLICK && getRepo().canSingleClick();
                        }
                    }), this, new Function1<FeedSourceEvent, Unit>() {
                        @Override
                        public Unit invoke(FeedSourceEvent it) {
                            // With a pending resume the controls show and their fade is scheduled;
                            // otherwise portrait toggles playback and landscape ignores the click.
                            if (isPendingResume) {
                                // Shows the controls without autoplay, the presenter's default.
                                getPresenter().showControls(false);
                                startAutoHideTimer();
                            } else if (!isLandscape) {
                                getPresenter().togglePlayback();
                            }
                            return Unit.INSTANCE;
                        }
                    });


                    Observable<Boolean> commentModuleEventObservable = commentModuleEventSubject;
                    if (commentModuleEventObservable != null) {
                        ViewClicks.bind(commentModuleEventObservable, this, new Function1() {
                            @Override
                            public Object invoke(Object o) {
                                invoke(((Boolean) o).booleanValue());
                                return Unit.INSTANCE;
                            }

                            public final void invoke(boolean didCommented) {
                                // Comment module events need no handling here.
                            }
                        });
                        // Clicks on the pause image play, while clicks on the player toggle.
                        ViewClicks.bind(getPresenter().getPauseImageClicks(), this, new Function1<Unit, Unit>() {
                            @Override
                            public Unit invoke(Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                getPresenter().playVideo();
                                return Unit.INSTANCE;
                            }
                        });
                        ViewClicks.bind(getPresenter().getPlayerClicks(), this, new Function1<Unit, Unit>() {
                            @Override
                            public Unit invoke(Unit it) {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                getPresenter().togglePlayback();
                                return Unit.INSTANCE;
                            }
                        });

                        Observable<FollowGuideClickEvent> followLead = followLeadSubject;
                        if (followLead != null) {
                            // Errors from the follow-guide stream are logged through
                            // LogErrorFunction.
                            ViewClicks.bind(followLead, this, new Function1<FollowGuideClickEvent, Unit>() {
                                @Override
                                public Unit invoke(FollowGuideClickEvent it) {
                                    FollowGuideEvent event = it.getEvent();
                                    switch (event) {
                                        // A follow click plays 500 ms later through the
                                        // presenter's postDelayed. A time-out and a replay click
                                        // play at once (the guide's showing reset the video to
                                        // its start, so it replays); an avatar click and the
                                        // guide's showing reset the video (the cases of
                                        // ActionSwitchMap).
                                        case FOLLOW_CLICKED:
                                            VideoCommentHolder presenter = getPresenter();
                                            presenter.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getPresenter().playVideo();
                                                }
                                            }, 500L);
                                            break;
                                        case TIME_OUT:
                                        case REPLAY_CLICKED:
                                            getPresenter().playVideo();
                                            break;
                                        case AVATAR_CLICKED:
                                            getPresenter().resetVideo();
                                            break;
                                        case ON_SHOW:
                                            getPresenter().resetVideo();
                                            break;
                                        // Any other follow-guide event leaves the video as it is.
                                        default:
                                            break;
                                    }
                                    return Unit.INSTANCE;
                                }

                            }, new LogErrorFunction(ErrorLogger.INSTANCE));
                            // Last binding; when this field is missing, every earlier binding is
                            // already in place before the throw.
                            Observable<PlayerControlState> videoPlay = videoPlayObservable;
                            if (videoPlay != null) {
                                ViewClicks.bind(videoPlay, this, new Function1<PlayerControlState, Unit>() {
                                    @Override
                                    public Unit invoke(PlayerControlState it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        getPresenter().togglePlayback();
                                        return Unit.INSTANCE;
                                    }
                                });
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("videoPlayObservable");
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("followLeadSubject");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("commentModuleEventObservable");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clickEventsObservable");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("clickEventsObserver");
            }
        } else {
            // Reached when seekEvents is null; the seeking and player-event bindings above are
            // already active.
            Intrinsics.throwUninitializedPropertyAccessException("seekBarBehavior");
        }
    }

    // Fades the controls out after three seconds and then releases the timer.
    public final void startAutoHideTimer() {
        // Drops any running timer first, so repeated calls restart the countdown instead of
        // stacking timers: a tap at 0 s and another at 2 s fade the controls at 5 s.
        disposeTimer();
        // Counts on the io scheduler and delivers on the Android main thread, which the
        // presenter's view changes need.
        Observable<Long> timer = Observable.timer(3000L, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
        // Stored so disposeTimer, called when seeking starts or a new timer begins, can cancel the
        // pending fade.
        timerDisposable = ViewClicks.bind(timer, this, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long it) {
                // Fades the controls and keeps the progress bar, the presenter's default.
                getPresenter().fadeOutControls(false);
                // Disposes and clears the stored timer after it fires, so timerDisposable is null
                // again once the controls have faded.
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    Disposable disposable = timerDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    timerDisposable = null;
                }
                return Unit.INSTANCE;
            }

        }, new ErrorLogFunction(ErrorLogger.INSTANCE));
    }

    /**
     * Cancels a pending fade, if any, and clears the field; with no timer it only sets the field
     * to null.
     */
    public final void disposeTimer() {
        Disposable disposable = timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        timerDisposable = null;
    }

    /**
     * Mode value for the APM reports, taken from the repository's scroll step; throws
     * UninitializedPropertyAccessException while repo is unset.
     */
    public final int getRepoMode() {
        VideoFeedRepository videoFeedRepository = repo;
        if (videoFeedRepository != null) {
            return videoFeedRepository.getScrollStep();
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Handles a TrackVideoStartEvent; render and width carry the event's first play time and
     * duration. It applies a saved resume position once, creates a player id for the note,
     * measures click-to-play latency, sends the video-start report and, for the row at position 0,
     * ends step 4 of the main-link trace.
     */
    public final void reportVideoPlay(double render, int width, Long renderStart) {
        // -1 means no saved position; after the seek the position is reset to -1, so it is applied
        // only on this first start.
        if (currentNote.getCurrentVideoPosition() != -1) {
            // Seeks and plays on, as the presenter's default does.
            getPresenter().seekTo(currentNote.getCurrentVideoPosition(), true);
            currentNote.setCurrentVideoPosition(-1L);
        }
        VideoFeedRepository videoFeedRepository = repo;
        if (videoFeedRepository != null) {
            // Creates the note's player id before the getPlayerId lookup below.
            videoFeedRepository.createPlayerIdFor(currentNote.getId());
            VideoFeedRepository videoFeedRepository2 = repo;
            if (videoFeedRepository2 != null) {
                Long urlResolveTime;
                // Latency exists only while a click time is recorded (above 0) and runs to
                // renderStart, or to now when that is null: a click at 1000 and a render start at
                // 1450 give 450 ms.
                if (videoFeedRepository2.getVideoFeedData().getClickTime() > 0) {
                    long endTime = renderStart != null ? renderStart : System.currentTimeMillis();
                    VideoFeedRepository videoFeedRepository3 = repo;
                    if (videoFeedRepository3 != null) {
                        urlResolveTime = endTime - videoFeedRepository3.getVideoFeedData().getClickTime();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                } else {
                    urlResolveTime = null;
                }
                // The latency is also sent as a custom trace named video_click_play_latency, after
                // PlaybackTracker.report().
                if (urlResolveTime != null) {
                    PlaybackTracker.INSTANCE.report();
                    TrackerEvent timeElapsed = new TrackerEvent();
                    timeElapsed.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
                    TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
                    extra.setDuration(urlResolveTime.longValue());
                    extra.setName("video_click_play_latency");
                    timeElapsed.setExtras(extra);
                    timeElapsed.track();
                }
                VideoFeedRepository videoFeedRepository4 = repo;
                if (videoFeedRepository4 != null) {
                    VideoFeedData data = videoFeedRepository4.getVideoFeedData();
                    Context context = getPresenter().getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "presenter.getContext()");
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                    // A non-positive status bar height is reported as 0.
                    if (statusBarHeight <= 0) {
                        statusBarHeight = 0;
                    }
                    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                    String source = data.getSource();
                    String sourceId = data.getSourceId();
                    NoteFeed noteFeed = currentNote;
                    String trackId = noteFeed.getTrackId();
                    // The row's position at report time; -1 before the first onUpdateData.
                    int position = positionProvider.invoke().intValue();
                    VideoFeedRepository videoFeedRepository5 = repo;
                    if (videoFeedRepository5 != null) {
                        // After the position come the first play time, duration, latency (null
                        // without a click time), the note's player id and the clamped status bar
                        // height.
                        companion.trackVideoStart(source, sourceId, noteFeed, trackId, position, render, width, urlResolveTime, videoFeedRepository5.getPlayerId(currentNote.getId()), statusBarHeight);
                        // Clearing the click time means later starts report no latency until
                        // another click time is recorded.
                        data.setClickTime(0L);
                        // Only the row at position 0 closes the main-link step.
                        if (positionProvider.invoke().intValue() == 0) {
                            MainLinkTracker.INSTANCE.trackStep(MainLinkPage.MAIN_LINK_VIDEO_FEED, TrackingStep.STEP_4, TrackingAction.ACTION_END);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("repo");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    /**
     * Handles a TrackVideoEndEvent, whose duration arrives as the argument rather than a row
     * position. Marks bit 7 for the note in the stats cache, then sends the video-end report with
     * the row position and that duration.
     */
    public final void reportSeek(int position) {
        VideoFeedRepository videoFeedRepository = repo;
        if (videoFeedRepository != null) {
            VideoFeedData data = videoFeedRepository.getVideoFeedData();
            NoteStatsCache noteStatsCache = timelyRecInterfaceParamHelper;
            if (noteStatsCache != null) {
                noteStatsCache.markBit7(currentNote.getId());
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                String source = data.getSource();
                String sourceId = data.getSourceId();
                NoteFeed noteFeed = currentNote;
                String trackId = noteFeed.getTrackId();
                int position2 = positionProvider.invoke().intValue();
                VideoFeedRepository videoFeedRepository2 = repo;
                if (videoFeedRepository2 != null) {
                    // position2 is the row, and position is the event duration passed in.
                    companion.trackVideoEnd(source, sourceId, noteFeed, trackId, position2, position, videoFeedRepository2.getPlayerId(currentNote.getId()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timelyRecInterfaceParamHelper");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    /**
     * Handles a TrackVideoStopEvent, called with its start time, end time and duration as
     * playTime, totalTime and slideType.
     */
    public final void reportSlide(float playTime, float totalTime, int slideType) {
        VideoFeedRepository videoFeedRepository = repo;
        if (videoFeedRepository != null) {
            VideoFeedData data = videoFeedRepository.getVideoFeedData();
            NoteStatsCache noteStatsCache = timelyRecInterfaceParamHelper;
            if (noteStatsCache != null) {
                // Adds (totalTime − playTime) × 1000, truncated to int, for the note: playTime 2.5
                // and totalTime 10.0 add 7500.
                noteStatsCache.addVideoTime(currentNote.getId(), (int) ((totalTime - playTime) * 1000));
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                String source = data.getSource();
                String sourceId = data.getSourceId();
                NoteFeed noteFeed = currentNote;
                String trackId = noteFeed.getTrackId();
                int position = positionProvider.invoke().intValue();
                VideoFeedRepository videoFeedRepository2 = repo;
                if (videoFeedRepository2 != null) {
                    // The feed's own stops carry no session track id.
                    companion.trackVideoStop(source, sourceId, noteFeed, trackId, position, playTime, totalTime, slideType, videoFeedRepository2.getPlayerId(currentNote.getId()), "");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("timelyRecInterfaceParamHelper");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }

    /**
     * Handles a TrackVideoReleaseEvent. A session id of 0 or less skips both reports; otherwise it
     * sends trackCatonInfo and then trackFirstScreenInfo, each with the repository's scroll step
     * and the note's player id.
     */
    public final void reportVideoMetrics(VideoPlayRecord trackModel) {
        if (trackModel.getSessionId() > 0) {
            VideoApmTracker.INSTANCE.trackCatonInfo(getRepoMode(), getRepo().getPlayerId(currentNote.getId()), trackModel.getDurationSeconds(), trackModel.buildEvents(trackModel.getLoadDuration()), trackModel.getSourceTag());
            NoteFeed noteFeed = currentNote;
            VideoApmTracker videoApmTracker = VideoApmTracker.INSTANCE;
            int repoMode = getRepoMode();
            long requestLatency = trackModel.getRequestLatency();
            long downloadTime = trackModel.getDownloadTime();
            long elapsedTime = trackModel.getElapsedTime();
            int stallCount = trackModel.getStallCount();
            int reconnectCount = trackModel.getReconnectCount();
            long parseDuration = trackModel.getParseDuration();
            long stopAfterParse = trackModel.getStopAfterParse();
            long videoHolderCreateTime = noteFeed.getVideoHolderCreateTime();
            VideoPlayRecord videoPlayRecord = trackModel;
            // Both helpers take the note's holder creation time, which is also sent as its own
            // field.
            long timeSincePrepare = videoPlayRecord.timeSincePrepare(noteFeed.getVideoHolderCreateTime());
            long timeSinceStop = videoPlayRecord.timeSinceStop(noteFeed.getVideoHolderCreateTime());
            videoApmTracker.trackFirstScreenInfo(repoMode, requestLatency, downloadTime, elapsedTime, stallCount, reconnectCount, parseDuration, stopAfterParse, videoHolderCreateTime, timeSincePrepare, timeSinceStop, trackModel.calcPlayTime(), trackModel.buildTrackItems(trackModel.getLoadDuration(), trackModel.getDurationSeconds()), getRepo().getPlayerId(currentNote.getId()));
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while repo is unset; the single-click filter and
     * reportVideoMetrics go through it.
     */
    public final VideoFeedRepository getRepo() {
        VideoFeedRepository videoFeedRepository = repo;
        if (videoFeedRepository != null) {
            return videoFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Throws while videoNoteBehavior is unset, so any player event that publishes a SlideState
     * fails until it is assigned.
     */
    public final BehaviorSubject<SlideState> getVideoNoteBehavior() {
        BehaviorSubject<SlideState> behaviorSubject = videoNoteBehavior;
        if (behaviorSubject != null) {
            return behaviorSubject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoNoteBehavior");
        throw null;
    }

    /**
     * Turns the presenter's feed events into reports and SlideState updates by dispatching on the
     * event's type; CurrentStateEvent, PlayerInfoUpdateEvent, ReleaseEvent and any other type are
     * ignored.
     */
    public final void observeVideoEvents() {
        Observable<Object> videoEvents = getPresenter().getFeedEvents();
        Intrinsics.checkExpressionValueIsNotNull(videoEvents, "presenter.videoEvents()");
        ViewClicks.bind(videoEvents, this, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {
                onVideoEvent(it);
                return Unit.INSTANCE;
            }

            private void onVideoEvent(Object event) {
                // A start event only reports; no SlideState is published for it.
                if (event instanceof TrackVideoStartEvent) {
                    TrackVideoStartEvent trackData = (TrackVideoStartEvent) event;
                    reportVideoPlay(trackData.getFirstPlayTime(), trackData.getDuration(), trackData.getRenderStart());
                    return;
                }
                if (event instanceof TrackVideoEndEvent) {
                    // The report goes out before DefaultState is published.
                    reportSeek(((TrackVideoEndEvent) event).getDuration());

                    getVideoNoteBehavior().onNext(SlideState.DefaultState.instance);
                } else if (event instanceof TrackVideoStopEvent) {
                    TrackVideoStopEvent trackData = (TrackVideoStopEvent) event;
                    reportSlide(trackData.getStartTime(), trackData.getEndTime(), trackData.getDuration());
                } else if (event instanceof TrackVideoReleaseEvent) {
                    reportVideoMetrics(((TrackVideoReleaseEvent) event).getPlayerTrackModel());
                } else if (event instanceof PlayStartEvent) {
                    PlayStartEvent playEvent = (PlayStartEvent) event;
                    getVideoNoteBehavior().onNext(new SlideState.ToggleState(playEvent.getValue()));
                } else if (event instanceof StartEvent) {
                    // ChangedState is published for every state, and Started or Completed follows
                    // only for playing or completed.
                    getVideoNoteBehavior().onNext(new SlideState.ChangedState(((StartEvent) event).getCurrentState()));
                    // Playing and completed are the states the item's bar and follow guide read.
                    if (((StartEvent) event).getCurrentState() == PlayerState.STATE_PLAYING) {
                        getVideoNoteBehavior().onNext(new SlideState.Started());
                    } else if (((StartEvent) event).getCurrentState() == PlayerState.STATE_COMPLETED) {
                        getVideoNoteBehavior().onNext(new SlideState.Completed());
                    }
                } else if (event instanceof EmptyEvent) {
                    getVideoNoteBehavior().onNext(SlideState.DisabledState.instance);
                } else if (event instanceof PreparedEvent) {
                    // TimedState goes out before Prepared, both with the same duration.
                    getVideoNoteBehavior().onNext(new SlideState.TimedState(((PreparedEvent) event).getDuration()));
                    // The prepared note with its duration, for the bar's marks.
                    getVideoNoteBehavior().onNext(new SlideState.Prepared(currentNote, ((PreparedEvent) event).getDuration()));
                } else if (event instanceof CurrentStateEvent) {

                } else if (event instanceof VideoProgressEvent) {
                    // Progress reaches both the presenter's bar and subscribers of
                    // videoNoteBehavior, with the same position and duration.
                    VideoCommentHolder presenter = getPresenter();
                    VideoProgressEvent progressEvent = (VideoProgressEvent) event;
                    presenter.updateProgress(progressEvent.getPosition(), progressEvent.getDuration());
                    getVideoNoteBehavior().onNext(new SlideState.RangeState(progressEvent.getPosition(), progressEvent.getDuration()));
                } else if (event instanceof PlayerInfoUpdateEvent) {

                } else if (event instanceof ReleaseEvent) {

                }
            }
        });
    }

}
