/*
 * Controls the video-marks panel of one feed item. It keeps the note being shown, picks the mark
 * whose time range holds the current playback point, and tells the presenter to show, hide or
 * collapse marks. onAttach wires the injected streams: slide ranges drive updateCurrentMark, feed
 * updates drive bindNote, a detach event calls reset, and seek-bar dragging switches mark
 * visibility. bindNote can reload mark data through syncRepoList and starts a three-second
 * collapse timer. currentMarkId, markVisible and timerDisposable are shared by these paths and
 * cleared together by reset.
 */
package feed.videomarks;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.minezo.entities.VideoMarkInfo;
import com.lorvodex.matrix.minezo.entities.VideoMarksInfo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.feed.operate.VideoFeedRepository;
import app.minezo.noteclick.VideoFeedPayload;
import lorvodex.lifecycle.HolderEvent;
import app.utils.async.SchedulerProvider;
import app.utils.rx.ViewClicks;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.feed.videomark.track.VideoMarkTracker;
import videofeed.slide.state.SlideState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VideoMarksController extends BaseController<MarksPresenter, VideoMarksController, LandMarkRouter> {
    /**
     * Empty means no mark is currently bound; compared with each newly found mark id to detect a
     * change.
     */
    public String currentMarkId = "";
    /**
     * Holds an empty note until bindNote stores the real one.
     */
    public NoteFeed noteFeed = new NoteFeed();
    public Function0<Integer> positionSupplier = MarkIndexProvider.INSTANCE;
    /**
     * Null until the first timer starts and set back to null only by reset, so it stays non-null
     * after the timer fires.
     */
    public Disposable timerDisposable;
    /**
     * Set to true when the timer collapses the marks and cleared by reset; while it is true, no
     * new collapse timer starts.
     */
    public boolean markVisible;
    /**
     * This and the following fields are set from outside before onAttach, which throws if any of
     * the four streams it uses is still null.
     */
    public io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior;
    public VideoFeedRepository repo;
    public MultiTypeAdapter adapter;
    public Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable;
    public Observable<Pair<HolderEvent, Integer>> lifecycleObservable;
    public io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior;

    /**
     * Takes the first mark whose inclusive range holds the progress. For example, with marks
     * 0–5000 and 5000–9000, progress 5000 picks the first one. The presenter and the tracker are
     * updated only when the chosen id differs from currentMarkId, so the same mark is not rebound
     * or tracked twice in a row.
     */
    public final void updateCurrentMark(long progress) {
        VideoMarksInfo videoMarks = this.noteFeed.getVideoMarks();
        VideoMarkInfo videoMarkInfoByTime = null;
        Iterable<VideoMarkInfo> items = videoMarks != null ? videoMarks.getItems() : null;
        if (items != null) {
            // first mark whose time range contains the progress
            for (VideoMarkInfo item : items) {
                if (item.getStartTime() <= progress && item.getEndTime() >= progress) {
                    videoMarkInfoByTime = item;
                    break;
                }
            }
        }
        String id = videoMarkInfoByTime != null ? videoMarkInfoByTime.getId() : null;
        // No matching mark, or a mark with a null id, is treated as the empty id, which matches
        // the cleared state.
        if (id == null) {
            id = "";
        }
        if (!id.equals(this.currentMarkId)) {
            String id2;
            VideoMarkInfo videoMarkInfo = videoMarkInfoByTime;
            if (videoMarkInfo == null || (id2 = videoMarkInfo.getId()) == null) {
                id2 = "";
            }
            // Stores the new id, then binds the found mark, or null to clear the display when no
            // mark holds the progress.
            this.currentMarkId = id2;
            ((MarksPresenter) getPresenter()).bindInfo(videoMarkInfo);
            // Tracking happens only when a real mark was found, and the repository must already be
            // injected or the call throws.
            if (videoMarkInfo != null) {
                VideoMarkTracker videoMarkTracker = VideoMarkTracker.INSTANCE;
                int intValue = this.positionSupplier.invoke().intValue();
                NoteFeed noteFeed = this.noteFeed;
                VideoFeedRepository videoFeedRepository = this.repo;
                if (videoFeedRepository != null) {
                    videoMarkTracker.trackNoteVideoMarkWithStartTime(intValue, noteFeed, videoMarkInfo, videoFeedRepository.getVideoFeedData().getSourceId(), false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        }
    }

    /**
     * Stores the note and position supplier before anything reads them, so later callbacks use the
     * new note.
     */
    public final void bindNote(final Function0<Integer> indexSupplier, NoteFeed noteFeed, Object event) {
        NoteFeed income = noteFeed;
        this.noteFeed = income;
        this.positionSupplier = indexSupplier;
        // Reloads marks when the note reports marks but its mark data is missing or not fully
        // loaded.
        if (income.getVideoMark().getHasMarks()) {
            VideoMarksInfo videoMarks = this.noteFeed.getVideoMarks();
            if (videoMarks != null) {
                if (!videoMarks.getHasLoadComplete()) {
                    syncRepoList();
                }
            } else {
                syncRepoList();
            }
        }
        // For position 0 the timer and the unfold tracking run only while no timer has been
        // started since the last reset, which limits them to once per attach cycle.
        if (indexSupplier.invoke().intValue() == 0 && this.timerDisposable == null) {
            startAutoHideTimer();
            VideoMarkTracker videoMarkTracker = VideoMarkTracker.INSTANCE;
            int intValue = indexSupplier.invoke().intValue();
            NoteFeed noteFeed1 = this.noteFeed;
            VideoFeedRepository videoFeedRepository = this.repo;
            if (videoFeedRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            videoMarkTracker.trackNoteTargetUnfold(intValue, noteFeed1, videoFeedRepository.getVideoFeedData().getSourceId(), false);
        }
        // A null event or WITHOUT_VIDEO only refreshes the title. ITEM_SHOW starts the timer and
        // tracks an unfold. Any other event leaves the panel as it is.
        if (event == null) {
            ((MarksPresenter) getPresenter()).setTitle(getTitleOrDefault(income.getVideoMark().getTitle()));
        } else if (event == VideoFeedPayload.WITHOUT_VIDEO) {
            ((MarksPresenter) getPresenter()).setTitle(getTitleOrDefault(income.getVideoMark().getTitle()));
        } else if (event == VideoFeedPayload.ITEM_SHOW) {
            // Does nothing if the marks have already collapsed.
            startAutoHideTimer();
            VideoMarkTracker videoMarkTracker = VideoMarkTracker.INSTANCE;
            int intValue = indexSupplier.invoke().intValue();
            NoteFeed noteFeed2 = this.noteFeed;
            VideoFeedRepository videoFeedRepository2 = this.repo;
            if (videoFeedRepository2 != null) {
                videoMarkTracker.trackNoteTargetUnfold(intValue, noteFeed2, videoFeedRepository2.getVideoFeedData().getSourceId(), false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        } else if (event == VideoFeedPayload.ORIENTATION_PORTRAIT) {
            // orientation events leave the marks unchanged
        } else if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_RIGHT) {
        } else if (event == VideoFeedPayload.ORIENTATION_LANDSCAPE_LEFT) {
        }
    }

    /**
     * An empty title is replaced by the default marks string from the presenter context's
     * resources.
     */
    public final String getTitleOrDefault(String title) {
        if (title.length() == 0) {
            Context context = ((MarksPresenter) getPresenter()).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "presenter.getContext()");
            title = context.getResources().getString(R.string.matrix_video_feed_item_marks);
        }
        Intrinsics.checkExpressionValueIsNotNull(title, "if (title.isEmpty()) pre…ed_item_marks) else title");
        return title;
    }

    /**
     * Throws UninitializedPropertyAccessException if the adapter was never injected.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Throws UninitializedPropertyAccessException if the repository was never injected.
     */
    public final VideoFeedRepository getRepo() {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            return videoFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Hides the info, cancels any pending collapse timer and clears the shared state. After this,
     * the next update picks a mark again and bindNote can start a new timer.
     */
    public final void reset(int position) {
        ((MarksPresenter) getPresenter()).hideInfo();
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable = this.timerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        // Set to null even when the timer had already fired, which lets bindNote's position-0
        // branch run again.
        this.timerDisposable = null;
        this.currentMarkId = "";
        this.markVisible = false;
    }

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        io.reactivex.subjects.BehaviorSubject<SlideState> behaviorSubject = this.videoNoteBehavior;
        if (behaviorSubject != null) {
            VideoMarksController videoMarksController = VideoMarksController.this;
            Function1<SlideState, Unit> onSlideState = new Function1<SlideState, Unit>() {
                @Override
                public Unit invoke(SlideState state) {
                    // Only range states move the current mark; the range start is used as the
                    // playback point.
                    if (state instanceof SlideState.RangeState) {
                        VideoMarksController.this.updateCurrentMark(((SlideState.RangeState) state).getStart());
                    }
                    return Unit.INSTANCE;
                }
            };
            ViewClicks.subscribe(behaviorSubject, videoMarksController, onSlideState);
            // opens the link of the mark currently shown
            Function1<Unit, Unit> onInfoClick = new Function1<Unit, Unit>() {
                @Override
                public Unit invoke(Unit it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    Iterable items;
                    Object obj;
                    VideoMarkInfo videoMarkInfo;
                    VideoMarksInfo videoMarks = VideoMarksController.this.noteFeed.getVideoMarks();
                    if (videoMarks != null) {
                        items = videoMarks.getItems();
                        if (items != null) {
                            Iterator it2 = items.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    Object next = it2.next();
                                    // Finds the mark matching the shown id; if none matches, a
                                    // click does nothing.
                                    if (Intrinsics.areEqual(VideoMarksController.this.currentMarkId, ((VideoMarkInfo) next).getId())) {
                                        obj = next;
                                        break;
                                    }
                                } else {
                                    obj = null;
                                    break;
                                }
                            }
                            videoMarkInfo = (VideoMarkInfo) obj;
                            if (videoMarkInfo != null) {
                                // Tracks the click with the click flag set to true, then opens the
                                // mark's link in the presenter's context.
                                VideoMarkTracker.INSTANCE.trackNoteVideoMarkWithStartTime(VideoMarksController.this.positionSupplier.invoke().intValue(), VideoMarksController.this.noteFeed, videoMarkInfo, VideoMarksController.this.getRepo().getVideoFeedData().getSourceId(), true);
                                Routers.build(videoMarkInfo.getLink()).open(((MarksPresenter) VideoMarksController.this.getPresenter()).getContext());
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            };
            ViewClicks.subscribe(((MarksPresenter) getPresenter()).infoClicks(), videoMarksController, onInfoClick);
            Observable<Triple<Function0<Integer>, NoteFeed, Object>> observable = this.updateDateObservable;
            if (observable != null) {
                VideoMarksController videoMarksController2 = VideoMarksController.this;
                Function1<Triple<? extends Function0<Integer>, ? extends NoteFeed, ? extends Object>, Unit> onUpdate = new Function1<Triple<? extends Function0<Integer>, ? extends NoteFeed, ? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(Triple<? extends Function0<Integer>, ? extends NoteFeed, ? extends Object> triple) {
                        Intrinsics.checkParameterIsNotNull(triple, "it");
                        // Unpacks the feed item into the supplier, the note and the event, in that
                        // order.
                        VideoMarksController.this.bindNote(triple.getFirst(), triple.getSecond(), triple.getThird());
                        return Unit.INSTANCE;
                    }
                };
                ViewClicks.subscribe(observable, videoMarksController2, onUpdate);
                Observable<Pair<HolderEvent, Integer>> lifecycle = this.lifecycleObservable;
                if (lifecycle != null) {
                    Function1<Pair<HolderEvent, Integer>, Unit> function13 = new Function1<Pair<HolderEvent, Integer>, Unit>() {
                        @Override
                        public Unit invoke(Pair<HolderEvent, Integer> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            HolderEvent holderEvent = it.getFirst();
                            // Only a detach resets the panel; other holder events are ignored.
                            switch (holderEvent) {
                                case DETACHED:
                                    VideoMarksController.this.reset(it.getSecond().intValue());
                                    break;
                                default:
                                    break;
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    ViewClicks.subscribe(lifecycle, videoMarksController2, function13);
                    io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> behaviorSubject2 = this.seekBarDraggingStatusBehavior;
                    if (behaviorSubject2 != null) {
                        videoMarksController2 = VideoMarksController.this;
                        // Marks are hidden while the seek bar is being dragged and shown again
                        // when dragging stops.
                        Function1<SeekBarDraggingStatus, Unit> function14 = new Function1<SeekBarDraggingStatus, Unit>() {
                            @Override
                            public Unit invoke(SeekBarDraggingStatus it) {
                                ((MarksPresenter) VideoMarksController.this.getPresenter()).setMarksVisible(!it.isDragging());
                                return Unit.INSTANCE;
                            }
                        };
                        ViewClicks.subscribe(behaviorSubject2, videoMarksController2, function14);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("seekBarDraggingStatusBehavior");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleObservable");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("updateDateObservable");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoNoteBehavior");
        throw null;
    }

    /**
     * Returns at once once the marks have collapsed. Otherwise it cancels any pending timer, so at
     * most one collapse is scheduled.
     */
    public final void startAutoHideTimer() {
        if (this.markVisible) {
            return;
        }
        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable = this.timerDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        // collapse the marks after three seconds
        Observable timer = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(timer, "Observable.timer(3000, T…dSchedulers.mainThread())");
        final VideoMarksController videoMarksController = VideoMarksController.this;
        // Runs on the main thread because the timer is observed on the main-thread scheduler, so
        // the presenter is updated on the UI thread.
        final Function1<Long, Unit> onCollapseTimer = new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                ((MarksPresenter) VideoMarksController.this.getPresenter()).collapseMarks();
                // Recording the collapse here stops further timers until reset clears the flag.
                VideoMarksController.this.markVisible = true;
                return Unit.INSTANCE;
            }
        };
        // Timer errors go to ErrorLogger through CollapseTimerErrorFunction instead of escaping the
        // subscription.
        this.timerDisposable = ViewClicks.subscribe(timer, videoMarksController, onCollapseTimer, new CollapseTimerErrorFunction(ErrorLogger.ErrorHandler));
    }

    /**
     * Copies the adapter's note items into the repository, then asks the repository to refresh
     * marks for the current position. The refreshed list and its diff are applied back to the
     * adapter. Throws if the repository or the adapter is not injected.
     */
    public final void syncRepoList() {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            MultiTypeAdapter multiTypeAdapter = this.adapter;
            if (multiTypeAdapter != null) {
                Iterable items = multiTypeAdapter.getItems();
                ArrayList<NoteFeed> noteFeeds = new ArrayList<>();
                for (Object item : items) {
                    // Items of other types are skipped, so the repository sees notes only.
                    if (item instanceof NoteFeed) {
                        noteFeeds.add((NoteFeed) item);
                    }
                }
                videoFeedRepository.setCurrentData(noteFeeds);
                videoFeedRepository = this.repo;
                if (videoFeedRepository != null) {
                    final VideoMarksController videoMarksController = VideoMarksController.this;
                    final Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit> onMarksRefreshed = new Function1<Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult>, Unit>() {
                        @Override
                        public Unit invoke(Pair<? extends ArrayList<NoteFeed>, ? extends DiffUtil.DiffResult> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // The new list is set before the diff is dispatched, so the adapter's
                            // data matches the changes it announces.
                            VideoMarksController.this.getAdapter().setItems((List) it.getFirst());
                            ((DiffUtil.DiffResult) it.getSecond()).dispatchUpdatesTo(VideoMarksController.this.getAdapter());
                            return Unit.INSTANCE;
                        }
                    };
                    // Uses the position supplier stored by bindNote; refresh errors go to
                    // ErrorLogger instead of the success handler.
                    ViewClicks.subscribe(videoFeedRepository.refreshNoteVideoMarks((int) this.positionSupplier.invoke()), videoMarksController, onMarksRefreshed, new MarksRefreshErrorFunction(ErrorLogger.ErrorHandler));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }
}
