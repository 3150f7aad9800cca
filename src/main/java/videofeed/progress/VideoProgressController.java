/*
 * Connects a video item's progress bar to playback and feed events and forwards each one to the
 * presenter. onAttach subscribes to feed updates, holder lifecycle events, pause clicks, seek-bar
 * drags, slide states, slide-time gestures and immersive changes. These handlers share four
 * fields: currentPositionProvider and noteFeed, replaced on each feed update; isLandscape, set by
 * orientation payloads; and videoDuration, set by Prepared and TimedState states. Seek-bar
 * progress is read as thousandths of videoDuration, and each drag start and end is published to
 * the injected subjects and tracked. Every injected source must be set before onAttach, or its
 * getter throws.
 */
package videofeed.progress;

import android.os.Bundle;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;
import com.lorvodex.matrix.minezo.entities.VideoMarksInfo;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;
import com.lorvodex.redview.seekbar.VideoSeekBar;

import java.util.Iterator;

import app.framework.BaseController;
import lorvodex.lifecycle.HolderEvent;
import app.error.ErrorLogger;
import app.modules.matrix.common.slide.SlideTimeEvent;
import app.minezo.noteclick.VideoFeedPayload;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;
import app.feed.track.VideoFeedTrackUtils;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoProgressController extends BaseController<VideoProgressPresenter, VideoProgressController, VideoProgressRouter> {
    /**
     * Returns -1 until the first feed update replaces it; both tracking calls pass its result as
     * the current position, so tracking before any update reports -1.
     */
    public Function0<Integer> currentPositionProvider = NegativeOneIntProvider.INSTANCE;
    /**
     * Starts as an empty feed, so mark lookups and tracking have a feed to read before the first
     * update replaces it.
     */
    public NoteFeed noteFeed = new NoteFeed();
    /**
     * Set true by either landscape payload and false by the portrait payload; any other payload
     * leaves it unchanged. It is sent to the presenter on holder events, at seek end and with the
     * slide drag state.
     */
    public boolean isLandscape;

    /**
     * Static accessors through which the listeners created in onAttach read and write this
     * controller's state.
     */
    public static final NoteFeed access$getNoteFeed$p(VideoProgressController $this) {
        return $this.noteFeed;
    }

    public static final void access$handleFeedChange(VideoProgressController $this, Function0 currentPosition, NoteFeed feedBean, Object event) {
        $this.handleFeedChange(currentPosition, feedBean, event);
    }

    public static final boolean access$isLandscape$p(VideoProgressController $this) {
        return $this.isLandscape;
    }

    public static final void access$setVideoDuration$p(VideoProgressController $this, long videoDuration) {
        $this.videoDuration = videoDuration;
    }

    public static final long access$getVideoDuration$p(VideoProgressController $this) {
        return $this.videoDuration;
    }

    public static final Function0 access$getCurrentPositionProvider$p(VideoProgressController $this) {
        return $this.currentPositionProvider;
    }

    /**
     * Stores the new position provider and feed before acting on the payload, so later seek and
     * slide lookups use the new feed's marks. Payloads are compared by identity against the
     * VideoFeedPayload constants; a payload that matches none of them only updates the stored
     * provider and feed.
     */
    public final void handleFeedChange(Function0<Integer> currentPosition, NoteFeed feedBean, Object event) {
        this.currentPositionProvider = currentPosition;
        this.noteFeed = feedBean;
        // A null payload means a full rebind: the marks are bound with the current videoDuration,
        // which is still 0 if no Prepared or TimedState state has arrived yet.
        if (event == null) {
            ((VideoProgressPresenter) getPresenter()).bindVideoMarks(feedBean, this.videoDuration);
        }
        // Both landscape sides take the same path: the flag is set, then the whole presenter is
        // reset.
        if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
            this.isLandscape = true;
            ((VideoProgressPresenter) getPresenter()).reset();
        } else if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
            this.isLandscape = true;
            ((VideoProgressPresenter) getPresenter()).reset();
        } else if (event == VideoFeedPayload.ORIENTATION_PORTRAIT) {
            // Portrait resets only the progress, not the whole presenter.
            this.isLandscape = false;
            ((VideoProgressPresenter) getPresenter()).resetProgress();
        } else if (event == VideoFeedPayload.MARKS_CHANGE) {
            ((VideoProgressPresenter) getPresenter()).bindVideoMarks(feedBean, this.videoDuration);
        } else if (event == VideoFeedPayload.WITHOUT_VIDEO) {
            ((VideoProgressPresenter) getPresenter()).bindVideoMarks(feedBean, this.videoDuration);
        }
    }

    /**
     * Injected fields, set only through VideoProgressControllerInjector; each one stays null until
     * it is injected.
     */
    public BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior;
    public BehaviorSubject<SeekBarEvent> seekBarBehavior;
    public Observer<PlayerControlState> videoPlayObservable;
    public VideoFeedRepository repo;
    public Observable<Pair<HolderEvent, Integer>> lifecycleObservable;
    public VideoFeedConstraintLayoutV2 videoFeedConstraintLayout;
    /**
     * Each emission carries the position provider first, the feed second and the payload third,
     * and the payload may be null.
     */
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable;
    public Observable<ScreenImmersiveEvent> screenImmersiveChangObservable;
    public BehaviorSubject<SlideState> videoNoteBehavior;
    /**
     * Stays 0 until a Prepared or TimedState state arrives. While it is 0, every position
     * computed from the seek bar is 0.
     */
    public long videoDuration;

    /**
     * Throws UninitializedPropertyAccessException naming the field if repo was never injected; the
     * two subject getters below work the same way.
     */
    public final VideoFeedRepository getRepo() {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }
        return videoFeedRepository;
    }

    public final BehaviorSubject<SeekBarDraggingStatus> getSeekBarDraggingStatusBehavior() {
        BehaviorSubject<SeekBarDraggingStatus> behaviorSubject = this.seekBarDraggingStatusBehavior;
        if (behaviorSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarDraggingStatusBehavior");
        }
        return behaviorSubject;
    }

    public final BehaviorSubject<SeekBarEvent> getSeekBarBehavior() {
        BehaviorSubject<SeekBarEvent> behaviorSubject = this.seekBarBehavior;
        if (behaviorSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBarBehavior");
        }
        return behaviorSubject;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        // The base attach runs before any subscription is made.
        super.onAttach(savedInstanceState);
        // Each injected source is checked before subscribing, so a missing one fails attach with
        // its field name instead of a NullPointerException.
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> observable = this.updateDateObservable;
        if (observable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateDateObservable");
        }
        // Subscribes with this controller passed as the scope; every update is unpacked into
        // provider, feed and payload and handed to handleFeedChange.
        ViewClicks.subscribeWithScope(observable, this, new Function1<Triple<Function0<Integer>, NoteFeed, Object>, Unit>() {
            @Override
            public Unit invoke(Triple<Function0<Integer>, NoteFeed, Object> it) {
                VideoProgressController.access$handleFeedChange(VideoProgressController.this, (Function0) it.getFirst(), (NoteFeed) it.getSecond(), it.getThird());
                return Unit.INSTANCE;
            }
        });
        Observable<Pair<HolderEvent, Integer>> observable2 = this.lifecycleObservable;
        if (observable2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleObservable");
        }
        ViewClicks.subscribeWithScope(observable2, this, new Function1<Pair<HolderEvent, Integer>, Unit>() {
            @Override
            public Unit invoke(Pair<HolderEvent, Integer> it) {
                // Only the holder event is read here; the Integer half of the pair is ignored.
                HolderEvent holderEvent = (HolderEvent) it.getFirst();
                // only the first mapped holder event is handled
                if (LandMarkStateMap.$SwitchMap$app$lifecycle$HolderEvent[holderEvent.ordinal()] != 1) {
                    return Unit.INSTANCE;
                }
                ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onHolderEvent(VideoProgressController.access$isLandscape$p(VideoProgressController.this));
                return Unit.INSTANCE;
            }
        });
        // NotStateMapper inverts each pause click's Boolean into a PlayerControlState, which is
        // pushed to the injected play observer. This subscription uses plain subscribe rather than
        // subscribeWithScope.
        Observable<PlayerControlState> playStateObservable = ((VideoProgressPresenter) getPresenter()).pauseClicks().map(NotStateMapper.INSTANCE);
        Observer<PlayerControlState> observer = this.videoPlayObservable;
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayObservable");
        }
        playStateObservable.subscribe(observer);
        ((VideoProgressPresenter) getPresenter()).setSeekBarListener(new VideoSeekBar.OnSeekBarChangeListener() {
            // Drag start and stop positions, in videoDuration's unit. They are kept between
            // onStartTrackingTouch and onStopTrackingTouch for the tracking call.
            public long startTime;
            public long stopTime;

            @Override
            public void onProgressChanged(VideoSeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
                // Progress is read as thousandths of the duration: with videoDuration 60000 and
                // progress 250, currentTime is 60000 * 250 / 1000 = 15000. The multiplication is
                // done first, in long arithmetic, so small progress values are not cut to 0 by the
                // division.
                long currentTime = (VideoProgressController.access$getVideoDuration$p(VideoProgressController.this) * progress) / 1000;
                NoteFeed feed = VideoProgressController.access$getNoteFeed$p(VideoProgressController.this);
                VideoMarkInfo videoMarkInfo = null;
                VideoMarksInfo videoMarks = feed.getVideoMarks();
                // A feed with no marks or no items leaves videoMarkInfo null. Both ends of a mark
                // are inclusive, so a position equal to a start or end time matches, and when
                // marks overlap the first in item order wins.
                if (videoMarks != null) {
                    Iterable<VideoMarkInfo> items = videoMarks.getItems();
                    if (items != null) {
                        // first mark that covers the current position
                        Iterator<VideoMarkInfo> iterator = items.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            VideoMarkInfo next = iterator.next();
                            if (next.getStartTime() <= currentTime && next.getEndTime() >= currentTime) {
                                videoMarkInfo = next;
                                break;
                            }
                        }
                    }
                }
                ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onSeekProgress(progress, VideoProgressController.access$getVideoDuration$p(VideoProgressController.this), videoMarkInfo);
            }

            @Override
            public void onStopTrackingTouch(VideoSeekBar seekBar) {
                Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
                // Uses the bar's final progress. Dragging false is published before the seek
                // event, then the presenter ends the seek, then the drag is tracked.
                this.stopTime = (VideoProgressController.access$getVideoDuration$p(VideoProgressController.this) * seekBar.getProgress()) / 1000;
                VideoProgressController.this.getSeekBarDraggingStatusBehavior().onNext(new SeekBarDraggingStatus(false));
                VideoProgressController.this.getSeekBarBehavior().onNext(new SeekBarEvent(this.stopTime));
                ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onSeekEnd(VideoProgressController.access$isLandscape$p(VideoProgressController.this));
                // Tracking times are divided by 1000f, so a startTime of 15000 is reported as
                // 15.0. repo must be injected by now, or getRepo throws at drag end.
                VideoFeedTrackUtils.Companion.trackProgress(((Number) VideoProgressController.access$getCurrentPositionProvider$p(VideoProgressController.this).invoke()).intValue(), VideoProgressController.this.getRepo().getVideoFeedData().getSource(), VideoProgressController.access$getNoteFeed$p(VideoProgressController.this).getTrackId(), VideoProgressController.access$getNoteFeed$p(VideoProgressController.this), VideoProgressController.this.getRepo().getVideoFeedData().getChannelId(), ((float) this.startTime) / 1000.0f, ((float) this.stopTime) / 1000.0f, VideoProgressController.this.getRepo().getPlayerId(VideoProgressController.access$getNoteFeed$p(VideoProgressController.this).getId()));
            }

            @Override
            public void onStartTrackingTouch(VideoSeekBar seekBar2) {
                Intrinsics.checkParameterIsNotNull(seekBar2, "seekBar");
                ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onDragStart();
                // The presenter hears about the drag start before startTime is recorded and
                // dragging true is published.
                this.startTime = (VideoProgressController.access$getVideoDuration$p(VideoProgressController.this) * seekBar2.getProgress()) / 1000;
                VideoProgressController.this.getSeekBarDraggingStatusBehavior().onNext(new SeekBarDraggingStatus(true));
            }
        });
        BehaviorSubject<SlideState> behaviorSubject = this.videoNoteBehavior;
        if (behaviorSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoNoteBehavior");
        }
        // Prepared and TimedState set videoDuration before any binding, so seek math done
        // afterwards uses the new value. States that match none of these branches are ignored, and
        // errors in this handler go to FeedbackErrorLogger.
        ViewClicks.subscribeWithScope(behaviorSubject, this, new Function1<SlideState, Unit>() {
            @Override
            public Unit invoke(SlideState state) {
                VideoProgressPresenter presenter = (VideoProgressPresenter) VideoProgressController.this.getPresenter();
                if (state instanceof SlideState.Prepared) {
                    SlideState.Prepared prepared = (SlideState.Prepared) state;
                    // Prepared binds the marks and the duration from its own feed, not from the
                    // stored noteFeed.
                    VideoProgressController.access$setVideoDuration$p(VideoProgressController.this, prepared.getDuration());
                    presenter.bindVideoMarks(prepared.getNoteFeed(), prepared.getDuration());
                    ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).bindDuration(prepared.getNoteFeed(), prepared.getDuration());
                } else if (state instanceof SlideState.Started) {
                    presenter.enableAutoHide();
                } else if (state instanceof SlideState.DisabledState) {
                    // Disabled turns off auto-hide before reporting that playback stopped.
                    presenter.disableAutoHide();
                    ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onPlayStopped();
                } else if (state instanceof SlideState.Completed) {
                    presenter.onPlayCompleted();
                } else if (state instanceof SlideState.RangeState) {
                    // RangeState passes its start and end straight to the presenter; videoDuration
                    // plays no part.
                    presenter.updateProgress(((SlideState.RangeState) state).getStart(), ((SlideState.RangeState) state).getEnd());
                } else if (state instanceof SlideState.TimedState) {
                    SlideState.TimedState durationChanged = (SlideState.TimedState) state;
                    VideoProgressController.access$setVideoDuration$p(VideoProgressController.this, durationChanged.getDuration());
                    // A duration alone binds the stored noteFeed and does not rebind the marks.
                    presenter.bindDuration(VideoProgressController.access$getNoteFeed$p(VideoProgressController.this), durationChanged.getDuration());
                }
                return Unit.INSTANCE;
            }
        }, new FeedbackErrorLogger(ErrorLogger.INSTANCE));
        VideoFeedConstraintLayoutV2 videoFeedConstraintLayoutV2 = this.videoFeedConstraintLayout;
        if (videoFeedConstraintLayoutV2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoFeedConstraintLayout");
        }
        // Handles slide-time gestures from the layout. SlideStart and SlideEnd copy the drag state
        // to the presenter and to the dragging subject, and SlideProgress updates the bar with the
        // covering mark. Handler errors go to SlideTimeErrorLogger.
        ViewClicks.subscribeWithScope(videoFeedConstraintLayoutV2.getSlideTimeSubject(), this, new Function1<SlideTimeEvent, Unit>() {
            @Override
            public Unit invoke(SlideTimeEvent event) {
                // Event types are checked in the order SlideEnd, SlideStart, SlideProgress; any
                // other event is ignored.
                if (event instanceof SlideTimeEvent.SlideEnd) {
                    ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).setDraggingState(false, VideoProgressController.access$isLandscape$p(VideoProgressController.this));
                    // Dragging false is published before tracking, as in onStopTrackingTouch.
                    VideoProgressController.this.getSeekBarDraggingStatusBehavior().onNext(new SeekBarDraggingStatus(false));
                    int currentPosition = ((Number) VideoProgressController.access$getCurrentPositionProvider$p(VideoProgressController.this).invoke()).intValue();
                    String source = VideoProgressController.this.getRepo().getVideoFeedData().getSource();
                    String trackId = VideoProgressController.access$getNoteFeed$p(VideoProgressController.this).getTrackId();
                    NoteFeed feed = VideoProgressController.access$getNoteFeed$p(VideoProgressController.this);
                    String channelId = VideoProgressController.this.getRepo().getVideoFeedData().getChannelId();
                    SlideTimeEvent.SlideEnd slideEnd = (SlideTimeEvent.SlideEnd) event;
                    // Start and end come from the event itself and are divided by 1000f, as in the
                    // seek-bar tracking.
                    VideoFeedTrackUtils.Companion.trackProgressEnd(currentPosition, source, trackId, feed, channelId, slideEnd.getStartTime() / 1000.0f, slideEnd.getEndTime() / 1000.0f, VideoProgressController.this.getRepo().getPlayerId(VideoProgressController.access$getNoteFeed$p(VideoProgressController.this).getId()));
                    return Unit.INSTANCE;
                }
                if (event instanceof SlideTimeEvent.SlideStart) {
                    ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).setDraggingState(true, VideoProgressController.access$isLandscape$p(VideoProgressController.this));
                    VideoProgressController.this.getSeekBarDraggingStatusBehavior().onNext(new SeekBarDraggingStatus(true));
                    return Unit.INSTANCE;
                }
                if (event instanceof SlideTimeEvent.SlideProgress) {
                    SlideTimeEvent.SlideProgress slideProgress = (SlideTimeEvent.SlideProgress) event;
                    VideoMarksInfo videoMarks = VideoProgressController.access$getNoteFeed$p(VideoProgressController.this).getVideoMarks();
                    VideoMarkInfo videoMarkInfo = null;
                    if (videoMarks != null) {
                        Iterable<VideoMarkInfo> items = videoMarks.getItems();
                        if (items != null) {
                            // first mark that covers the slide position
                            Iterator<VideoMarkInfo> iterator = items.iterator();
                            while (iterator.hasNext()) {
                                VideoMarkInfo next = iterator.next();
                                // The event's position is compared directly with the mark times,
                                // with no conversion from thousandths, unlike seek-bar progress,
                                // which is converted first.
                                if (next.getStartTime() <= slideProgress.getPosition() && next.getEndTime() >= slideProgress.getPosition()) {
                                    videoMarkInfo = next;
                                    break;
                                }
                            }
                        }
                    }
                    ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).setProgressWithMark(slideProgress.getPosition(), slideProgress.getDuration(), videoMarkInfo);
                }
                return Unit.INSTANCE;
            }
        }, new SlideTimeErrorLogger(ErrorLogger.INSTANCE));
        Observable<ScreenImmersiveEvent> observable3 = this.screenImmersiveChangObservable;
        if (observable3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenImmersiveChangObservable");
        }
        // The bar is reported as visible exactly when the screen is not immersive; handler errors
        // go to ScreenImmersiveErrorLogger.
        ViewClicks.subscribeWithScope(observable3, this, new Function1<ScreenImmersiveEvent, Unit>() {
            @Override
            public Unit invoke(ScreenImmersiveEvent it) {
                ((VideoProgressPresenter) VideoProgressController.this.getPresenter()).onVisibilityChange(!it.isImmersive());
                return Unit.INSTANCE;
            }
        }, new ScreenImmersiveErrorLogger(ErrorLogger.INSTANCE));
    }
}
