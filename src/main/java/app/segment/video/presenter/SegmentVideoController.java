/*
 * Drives a segmented video page. It fetches the segment list, binds the chosen segment to the
 * presenter, and keeps a shared currentIndex in step with previous, next and progress-bar clicks.
 * Presenter events become SlideState values on the injected subject and progress updates for the
 * progress bar. Activity resume and pause and the controller's detach are reported through
 * VideoFeedTrackUtils. Collaborators arrive in public fields before onAttach, which wires the
 * streams in a fixed order; reading a field left unset throws
 * UninitializedPropertyAccessException.
 */
package app.segment.video.presenter;

import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import video.feed.player.VideoSegmentSession;
import video.feed.player.cache.SegmentVideoCacheManager;
import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;
import app.video.segment.SegmentVideoEntity;
import app.video.segment.SegmentVideoInfo;
import app.videofeed.playback.EmptyEvent;
import app.videofeed.playback.PlayStartEvent;
import app.videofeed.playback.PlayerControlState;
import app.videofeed.playback.StartEvent;
import app.videofeed.playback.TrackVideoEndEvent;
import app.videofeed.playback.TrackVideoStopEvent;
import app.videofeed.playback.VideoProgressEvent;
import videofeed.slide.state.SlideState;
import app.feed.track.VideoFeedTrackUtils;
import app.error.ErrorLogger;
import app.image.fresco.ImageUtilsKt;
import app.theme.ActivityLifecycle;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentVideoController extends BaseController<SegmentVideoPresenter, SegmentVideoController, SegmentVideoRouter> {

    /**
     * Index of the segment on screen; starts at 0. Only the previous, next and progress-item
     * streams change it, and it is read for button visibility, list lookup, progress events and
     * detach tracking.
     */
    public int currentIndex;
    /**
     * Session supplying the segment list, outer note data, player ids and the visit start time
     * shared by resume and pause tracking.
     */
    public VideoSegmentSession repo;
    public NoteFeed item;
    public io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior;
    public Observable<Integer> progressItemClickObservable;
    public Observable<PlayerControlState> videoPlayObservable;
    public Observer<SegmentProgressEntity> progressObserver;
    public Observer<SegmentInitEntity> progressInitObserver;
    public XhsActivity activity;

    /**
     * Times how long the page is visible. Resume stamps a start time and tracks a note-detail
     * view; pause reports the elapsed milliseconds. Requires activity to be injected.
     */
    public final void observeActivityLifecycle() {
        BaseActivity activity = this.activity;
        if (activity != null) {
            ViewClicks.bind(activity.lifecycle(), this, new Function1<ActivityLifecycle.LifecycleEvent, Unit>() {
                @Override
                public Unit invoke(ActivityLifecycle.LifecycleEvent it) {
                    // A null event returns early, since switching on a null enum would throw
                    // NullPointerException.
                    if (it == null) {
                        return Unit.INSTANCE;
                    }
                    switch (it) {
                        case ON_RESUME:
                            // remember when the page became visible to measure the stay duration later
                            getRepo().setStartTime(System.currentTimeMillis());
                            getRepo().getSegmentList();
                            VideoFeedTrackUtils.companion.trackNoteDetail(getItem(), getItem().getTrackId(), getRepo().getPlayerIndex(), getRepo().getOuterData().getNoteId(), getRepo().getOuterData().getSource());
                            break;
                        case ON_PAUSE:
                            long currentTimeMillis = System.currentTimeMillis();
                            long startTime = getRepo().getStartTime();

                            // Elapsed time is now minus the resume stamp: resumed at 10000 ms and
                            // paused at 25000 ms passes 15000 ms to trackAdsPlay.
                            VideoFeedTrackUtils.companion.trackAdsPlay(getItem(), getItem().getTrackId(), getRepo().getPlayerIndex(), getRepo().getOuterData().getNoteId(), getRepo().getOuterData().getSource(), currentTimeMillis - startTime, getRepo().getOuterData().getTrackExtra());
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            // Reached when activity was never injected, so no lifecycle tracking is bound.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
    }

    /**
     * Subscribes to the repo's segment fetch, with errors sent to ErrorAction for logging. An
     * empty result does nothing, so no note is bound and the progress bar gets no segment count.
     */
    public final void bindVideoList() {
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }
        ViewClicks.bindWithError(repo.fetchSegmentList(), this, new Function1<SegmentVideoEntity, Unit>() {
            @Override
            public Unit invoke(SegmentVideoEntity entity) {
                if (!entity.getVideoList().isEmpty()) {
                    // The first segment is shown at index 0, matching the initial currentIndex.
                    getPresenter().bindNote(entity.getVideoList().get(0), getRepo().getVideoFeed(), 0);
                    // Tells the progress bar how many segments to draw; three videos give
                    // SegmentInitEntity(3).
                    getProgressInitObserver().onNext(new SegmentInitEntity(entity.getVideoList().size()));

                    List<SegmentVideoInfo> videoList = entity.getVideoList();
                    // collectionSizeOrDefault returns the list's own size here because a List is a
                    // Collection; the 10 applies only to plain iterables.
                    ArrayList<String> images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoList, 10));
                    for (SegmentVideoInfo it : videoList) {
                        images.add(it.getImage());
                    }
                    // Every segment's thumbnail is fetched ahead into Fresco's disk cache.
                    preloadImageList(images);

                    SegmentVideoCacheManager cacheManager = SegmentVideoCacheManager.INSTANCE;
                    List<SegmentVideoInfo> videoList1 = entity.getVideoList();
                    ArrayList<String> urls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videoList1, 10));
                    for (SegmentVideoInfo it : videoList1) {
                        urls.add(it.getUrl());
                    }
                    // All segment URLs go to the shared cache manager in list order.
                    cacheManager.cacheVideoList(urls);
                }
                return Unit.INSTANCE;
            }
        }, new ErrorAction(ErrorLogger.INSTANCE));
    }

    /**
     * Wires the user controls. Expired position clicks and injected play-control states toggle
     * playback, back calls the activity's onBackPressed, and the play button runs StartAction.
     * Previous, next and progress-item clicks move currentIndex before one shared handler rebinds
     * the segment.
     */
    public final void bindProgressObservables() {
        // Position clicks are dropped unless the repo reports its fetch as expired.
        Observable<Unit> presenterClicks = getPresenter().realVideoPosClicks().filter(it -> getRepo().isFetchExpired());
        if (videoPlayObservable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayObservable");
        }
        // Both sources feed one handler, so either a click or a play-control state triggers the
        // presenter's togglePlay.
        Observable<Object> merge = Observable.merge(presenterClicks, videoPlayObservable);
        ViewClicks.bindClick(merge, this, new StartOrPauseAction(getPresenter()));
        Observable<Unit> backClicks = getPresenter().backClicks();
        XhsActivity activity = this.activity;
        if (activity != null) {
            ViewClicks.bindClick(backClicks, this, new BackPressAction(activity));
            ViewClicks.bindClick(getPresenter().playButtonClicks(), this, new StartAction(getPresenter()));
            // index changes only count while segments are loaded
            Observable<Unit> previousClick = getPresenter().previousClicks().filter(it -> {
                SegmentVideoEntity segmentList = getRepo().getSegmentList();
                Collection<SegmentVideoInfo> videoList = segmentList != null ? segmentList.getVideoList() : null;
                return videoList != null && !videoList.isEmpty();
            }).doOnNext(it -> {
                // doOnNext runs before the merged handler sees the same click, so the handler
                // reads the already-changed index.
                --this.currentIndex;
            });

            Observable<Unit> nextClick = getPresenter().nextClicks().filter(it -> {
                        SegmentVideoEntity segmentList = getRepo().getSegmentList();
                        Collection<SegmentVideoInfo> videoList = segmentList != null ? segmentList.getVideoList() : null;
                        return videoList != null && !videoList.isEmpty();
                    })
                    .doOnNext(it -> {
                        ++this.currentIndex;
                    });

            if (progressItemClickObservable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressItemClickObservable");
            }

            // All three index-changing streams share the loaded-list filter and then feed the one
            // handler below.
            Observable<Object> clickEvents = Observable.merge(previousClick, nextClick, progressItemClickObservable.filter(it -> {
                        SegmentVideoEntity segmentList = getRepo().getSegmentList();
                        Collection<SegmentVideoInfo> videoList = segmentList != null ? segmentList.getVideoList() : null;
                        return videoList != null && !videoList.isEmpty();
                    })
                            .doOnNext(it -> {
                                // A progress-item click jumps straight to the tapped index;
                                // tapping item 2 sets currentIndex to 2.
                                this.currentIndex = it.intValue();
                            }));
            ViewClicks.bind(clickEvents, this, new Function1<Object, Unit>() {
                @Override
                public Unit invoke(Object it) {
                    // The playing segment is paused and the play button hidden before the new
                    // segment is bound.
                    getPresenter().pauseVideo();
                    getPresenter().hidePlayButton();
                    SegmentVideoPresenter presenter2 = getPresenter();
                    // Previous is shown for any index above 0.
                    presenter2.setPreviousButtonVisible(currentIndex > 0);

                    SegmentVideoPresenter presenter = getPresenter();
                    int index = currentIndex;
                    SegmentVideoEntity segmentList = getRepo().getSegmentList();
                    List<SegmentVideoInfo> videoList;
                    int size;
                    if (segmentList != null && (videoList = segmentList.getVideoList()) != null) {
                        size = videoList.size();
                    } else {
                        size = 0;
                    }
                    boolean btnVisible;
                    // Next shows only when a later segment exists. With 3 segments, index 1 gives
                    // 1 < 2 and it shows, while index 2 hides it. A missing list counts as size 0
                    // and hides it too.
                    if (index < size - 1) {
                        btnVisible = true;
                    } else {
                        btnVisible = false;
                    }

                    presenter.setNextButtonVisible(btnVisible);

                    SegmentVideoEntity currentList = getRepo().getSegmentList();
                    if (currentList != null) {
                        List<SegmentVideoInfo> videos = currentList.getVideoList();
                        if (videos != null) {
                            // Looks up the segment at the updated index, tracks the switch, then
                            // binds that segment with its index.
                            SegmentVideoInfo videoModel = videos.get(currentIndex);
                            if (videoModel != null) {
                                VideoFeedTrackUtils.companion.trackCountdown(getRepo().getPlayerIndex(), getRepo().getOuterData().getNoteId(), getItem().getTrackId(), getItem(), getRepo().getOuterData().getSource(), getRepo().getPlayerId(), currentIndex);
                                getPresenter().bindNote(videoModel, getRepo().getVideoFeed(), currentIndex);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
    }

    /**
     * Routes presenter events by type. End, play-start, start and empty events become SlideState
     * values on the shared subject, stop events are tracked, and progress events are forwarded
     * with the current index; other types are ignored.
     */
    public final void observePresenterEvents() {
        Observable<?> events = getPresenter().observeEvents();

        ViewClicks.bind(events, this, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object it) {

                if (it instanceof TrackVideoEndEvent) {
                    // Ending a video resets the slide state to its default.
                    getVideoNoteBehavior().onNext(SlideState.DefaultState.instance);

                } else if (it instanceof TrackVideoStopEvent) {
                    TrackVideoStopEvent stopEvent = (TrackVideoStopEvent) it;
                    trackSegmentProgress(stopEvent.getStartTime(), stopEvent.getEndTime(), stopEvent.getDuration());
                } else if (it instanceof PlayStartEvent) {
                    getVideoNoteBehavior().onNext(new SlideState.ToggleState(((PlayStartEvent) it).getState()));
                } else if (it instanceof StartEvent) {
                    getVideoNoteBehavior().onNext(new SlideState.ChangedState(((StartEvent) it).getCurrentState()));
                } else if (it instanceof EmptyEvent) {
                    getVideoNoteBehavior().onNext(SlideState.DisabledState.instance);
                } else if (it instanceof VideoProgressEvent) {
                    // Progress is tagged with currentIndex, so it belongs to the segment last
                    // chosen through the click streams.
                    getProgressObserver().onNext(new SegmentProgressEntity(currentIndex, ((VideoProgressEvent) it).getPosition(), ((VideoProgressEvent) it).getDuration()));
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reports a video stop for this page. Note id and source come from the repo's outer data, and
     * the report carries the fixed layout name segment.
     */
    public final void trackSegmentProgress(float position, float duration, int index) {
        VideoFeedData outerData = getRepo().getOuterData();
        String noteId = outerData.getNoteId();
        String source = outerData.getSource();

        VideoFeedTrackUtils.companion.trackVideoStop(noteId, source, getItem(), getItem().getTrackId(), getRepo().getPlayerIndex(), position, duration, index, getRepo().getPlayerId(), "segment");
    }


    /**
     * Prefetches one image into Fresco's disk cache only; an empty URL is skipped.
     */
    public final void preloadImage(String url) {
        if (url.length() > 0) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            ImageUtilsKt.applyCustomDecodeOptDefaults(builder, null, 1, null);
            imagePipeline.prefetchToDiskCache(builder.build(), null);
        }
    }

    public final void preloadImageList(List<String> list) {
        for (String url : list) {
            preloadImage(url);
        }
    }

    /**
     * Presenter events are wired first, then controls, then lifecycle, and last the fetch that
     * binds the first segment. activity, repo, videoPlayObservable and progressItemClickObservable
     * must be injected before this call, because these steps throw when they are unset; the
     * remaining fields are read only once events arrive.
     */
    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        observePresenterEvents();
        bindProgressObservables();
        observeActivityLifecycle();
        bindVideoList();
    }

    @Override
    public void onDetach() {
        // Reports a layout switch with the segment index reached, before the base detach runs.
        int playerIndex = getRepo().getPlayerIndex();

        VideoFeedTrackUtils.companion.trackLayoutSwitch(playerIndex, getRepo().getOuterData().getNoteId(), getItem().getTrackId(), getItem(), getRepo().getOuterData().getSource(), getRepo().getPlayerId(), "segment", currentIndex);
        super.onDetach();
    }

    /**
     * Returns the injected session or throws UninitializedPropertyAccessException; the trailing
     * throw null is never reached because the call before it always throws.
     */
    public final VideoSegmentSession getRepo() {
        VideoSegmentSession repo = this.repo;
        if (repo != null) {
            return repo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Same guard as getRepo, for the note item.
     */
    public final NoteFeed getItem() {
        NoteFeed item = this.item;
        if (item != null) {
            return item;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    /**
     * Same guard, for the observer receiving the segment count.
     */
    public final Observer<SegmentInitEntity> getProgressInitObserver() {
        Observer<SegmentInitEntity> progressInitObserver = this.progressInitObserver;
        if (progressInitObserver != null) {
            return progressInitObserver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressInitObserver");
        throw null;
    }

    /**
     * Same guard, for the observer receiving progress updates.
     */
    public final Observer<SegmentProgressEntity> getProgressObserver() {
        Observer<SegmentProgressEntity> progressObserver = this.progressObserver;
        if (progressObserver != null) {
            return progressObserver;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressObserver");
        throw null;
    }

    /**
     * Same guard, for the subject receiving slide states.
     */
    public final io.reactivex.subjects.BehaviorSubject<SlideState> getVideoNoteBehavior() {
        io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior = this.videoNoteBehavior;
        if (videoNoteBehavior != null) {
            return videoNoteBehavior;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoNoteBehavior");
        throw null;
    }
}
