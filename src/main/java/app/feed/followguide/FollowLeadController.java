/*
 * Runs a follow prompt for a video feed note. When onUpdateData gets the FOLLOW_GUIDE payload for
 * a video_finish note, it emits ON_SHOW, binds the note to the presenter and counts the lead time
 * down once a second, ending with TIME_OUT. Avatar, replay and follow clicks, bound in onAttach,
 * look up the note at the current position, send tracking and push a FollowGuideClickEvent into
 * followLeadSubject. Follows go through LoginGuard and update the list at once; unfollows go
 * through a confirm dialog. The repository result is diffed into the adapter and posted as a
 * UserFollowEvent. Injected fields throw if read while unset.
 */
package app.feed.followguide;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil.DiffResult;

import app.feed.live.LiveStateUtils;
import app.events.UserFollowEvent;
import app.error.ErrorLogger;
import app.core.matrix.base.utils.LoginGuard;
import app.notes.track.NoteTrackUtils;
import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.followguide.event.FollowGuideEvent;
import app.minezo.noteclick.VideoFeedPayload;
import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.operate.VideoFeedRepository;
import app.feed.track.VideoFeedTrackUtils;
import app.event.bus.EventBus;
import app.utils.async.SchedulerProvider;
import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;

import com.uber.autodispose.AutoDispose;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.UserLiveState;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class FollowLeadController extends LifecycleComponentController<FollowGuidePresenter, FollowLeadController, FollowGuideRouter, NoteFeed> {

    /**
     * Supplies notes by position, the source type and source id that every tracking call uses, and
     * the follow update itself.
     */
    public VideoFeedRepository repo;
    public VideoFeedGuideManager guideManager;
    /**
     * Rows here are refreshed both by the local follow mark in FollowActionRunnable and by
     * applyDiffResult.
     */
    public MultiTypeAdapter adapter;
    /**
     * A shared event channel; the code here only pushes events into it and never reads from it.
     */
    public io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> followLeadSubject;
    public XhsActivity activity;
    /**
     * Receives OPEN_DRAWER when a profile is requested for a user who is not live.
     */
    public io.reactivex.Observer<ListActions> viewActions;
    /**
     * A supplier rather than an int, so getPosition reads the holder's current index on every
     * call; it gives -1 until onUpdateData stores a real one.
     */
    public Function0<Integer> position = MinusOnePositionSupplier.INSTANCE;
    /**
     * An empty placeholder until onUpdateData runs. FollowClickObserver picks follow or unfollow
     * from this note's user, not from the repository lookup.
     */
    public NoteFeed currentFeed = new NoteFeed();

    @Override
    public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.currentFeed = data;
        this.position = position;
        if (payload == VideoFeedPayload.FOLLOW_GUIDE) {
            String followType = data.getFollowType();
            // Both the hash and equals must match, so only a followType of exactly video_finish
            // starts the lead. Any other type only updates the stored state.
            if (followType.hashCode() == -377781033 && followType.equals("video_finish")) {
                startFollowLead(data);
            }
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        bindPresenterEvents();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Needs followLeadSubject to be injected first; otherwise it throws before anything is shown
     * or bound.
     */
    public final void startFollowLead(NoteFeed note) {
        io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> behaviorSubject = this.followLeadSubject;
        if (behaviorSubject != null) {
            // ON_SHOW is the only event in this class built with true as its first argument. It is
            // sent before the note is bound and before the countdown starts.
            behaviorSubject.onNext(new FollowGuideClickEvent(true, FollowGuideEvent.ON_SHOW));
            getPresenter().bindNote(note);
            // The lead time in seconds. For example, 5 gives take(6), so ticks 0 to 5 map to 5, 4,
            // 3, 2, 1, 0: five countdown updates and then TIME_OUT. A value of 0 gives a single
            // tick and an immediate TIME_OUT.
            long remainingTime = (long) note.getVideoFinishLeadTime();
            // Ticks once a second and counts the lead time down to zero on the main thread.
            Observable interval = Observable.interval(0L, 1L, TimeUnit.SECONDS, SchedulerProvider.backgroundScheduler()).take(remainingTime + 1).map(new RemainingSecondsMapper<>(remainingTime)).subscribeOn(SchedulerProvider.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(interval, "Observable.interval(0, 1\u2026dSchedulers.mainThread())");
            // Ticks go to CountdownObserver. Errors on this stream go to ErrorLogger.logError, not
            // to e as on the click streams.
            ViewClicks.subscribe(interval, this, new CountdownObserver(), new LogErrorHandler(ErrorLogger.INSTANCE));
            return;
        }
        // Reached only when followLeadSubject was never injected. The throw null after it is
        // unreachable, because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("followLeadSubject");
        throw null;
    }

    /**
     * Hands LoginFollowAction to the presenter's confirm dialog in the activity. That action calls
     * updateFollowState with false, so the user ends up marked as not followed.
     */
    public final void requestFollowLogin(NoteFeed note, int position, boolean followFromAvatar) {
        FollowGuidePresenter presenter = getPresenter();
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            presenter.showConfirmDialog(xhsActivity, new LoginFollowAction(note, position, followFromAvatar));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Tracks the click only when followFromAvatar is false. It then runs FollowActionRunnable
     * through LoginGuard; the follow itself happens inside that runnable.
     */
    public final void onFollowClicked(NoteFeed note, int position, boolean followFromAvatar) {
        if (!followFromAvatar) {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            VideoFeedRepository sourceRepository = this.repo;
            if (sourceRepository != null) {
                String source = sourceRepository.getVideoFeedData().getSourceType();
                String trackId = note.getTrackId();
                VideoFeedRepository sourceIdRepository = this.repo;
                if (sourceIdRepository != null) {
                    String sourceId = sourceIdRepository.getVideoFeedData().getSourceId();
                    VideoFeedGuideManager videoFeedGuideManager = this.guideManager;
                    if (videoFeedGuideManager != null) {
                        boolean guideShown = videoFeedGuideManager.isGuideShown();
                        boolean hasLeadAction = false;
                        // hasLeadAction is true for any non-empty lead action string and false for
                        // an empty one.
                        if (note.getLeadAction().length() > 0) {
                            hasLeadAction = true;
                        }
                        companion.trackFollowClick(position, source, trackId, note, sourceId, guideShown, hasLeadAction);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("guideManager");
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
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            // The 4 and the EmptyAction callback are passed to LoginGuard as given.
            // FollowActionRunnable receives followFromAvatar in its fromDetail slot.
            LoginGuard.INSTANCE.runAfterLogin(xhsActivity, 4, new FollowActionRunnable(note, position, followFromAvatar), EmptyAction.INSTANCE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Reports a follow change through trackFollowExpose. The fromDetail branch passes a fixed true
     * for guide shown and false for lead action; the other branch reads both from guideManager and
     * the note.
     */
    public final void trackFollowAction(NoteFeed note, boolean fromDetail, int position, boolean isFollow) {
        if (fromDetail) {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            VideoFeedRepository videoFeedRepository = this.repo;
            if (videoFeedRepository != null) {
                companion.trackFollowExpose(position, videoFeedRepository.getVideoFeedData().getSourceType(), note.getTrackId(), note, isFollow, videoFeedRepository.getVideoFeedData().getSourceId(), true, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        } else {
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            VideoFeedRepository sourceRepository = this.repo;
            if (sourceRepository != null) {
                String source = sourceRepository.getVideoFeedData().getSourceType();
                String trackId = note.getTrackId();
                VideoFeedRepository sourceIdRepository = this.repo;
                if (sourceIdRepository != null) {
                    String sourceId = sourceIdRepository.getVideoFeedData().getSourceId();
                    VideoFeedGuideManager videoFeedGuideManager = this.guideManager;
                    if (videoFeedGuideManager != null) {
                        boolean guideShown = videoFeedGuideManager.isGuideShown();
                        boolean hasLeadAction = false;
                        if (note.getLeadAction().length() > 0) {
                            hasLeadAction = true;
                        }
                        companion.trackFollowExpose(position, source, trackId, note, isFollow, sourceId, guideShown, hasLeadAction);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("guideManager");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        }
    }

    /**
     * The fourth argument goes to the repository and also becomes the followed flag that
     * FollowStateUpdateObserver writes. Its two callers here pass true to follow and false to
     * unfollow.
     */
    public final void updateFollowState(NoteFeed note, boolean fromDetail, int position, boolean followFromAvatar) {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            // AutoDispose ties the subscription to this controller's scope. The cast below expects
            // an ObservableSubscribeProxy, which AutoDispose produces for an Observable source.
            Object as = videoFeedRepository.updateUserFollowed(note, followFromAvatar).as(AutoDispose.autoDisposable(this));
            Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
            ((com.uber.autodispose.ObservableSubscribeProxy) as).subscribe(new FollowStateUpdateObserver(note, followFromAvatar, fromDetail, position), new FunctionConsumer(new FollowFailureHandler(ErrorLogger.INSTANCE)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    /**
     * Branches on the user's live state: a live user gets the live link opened in the activity,
     * and anyone else triggers OPEN_DRAWER on viewActions. Each path then tracks, and fromDetail
     * picks trackNoteCardEnter over the path's own event.
     */
    public final void openUserProfile(NoteFeed note, boolean fromDetail, int position) {
        UserLiveState live = note.getUser().getLive();
        if (LiveStateUtils.isLive(live)) {
            // The route opens before repo is read, so an unset repo throws only after navigation
            // has started.
            RouterBuilder builder = Routers.build(live.getLiveLink());
            XhsActivity xhsActivity = this.activity;
            if (xhsActivity != null) {
                builder.open(xhsActivity);
                if (fromDetail) {
                    VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                    VideoFeedRepository videoFeedRepository = this.repo;
                    if (videoFeedRepository != null) {
                        companion.trackNoteCardEnter(note, position, videoFeedRepository.getVideoFeedData().getSourceType());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                VideoFeedRepository sourceRepository = this.repo;
                if (sourceRepository != null) {
                    String source = sourceRepository.getVideoFeedData().getSourceType();
                    String trackId = note.getTrackId();
                    VideoFeedRepository sourceIdRepository = this.repo;
                    if (sourceIdRepository != null) {
                        // Entries outside the detail view also report the live state and the
                        // note's track extra.
                        companion.trackLiveState(note, source, trackId, position, sourceIdRepository.getVideoFeedData().getSourceId(), live, NoteTrackUtils.getTrackExtra(note));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("repo");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        io.reactivex.Observer<ListActions> observer = this.viewActions;
        if (observer != null) {
            // OPEN_DRAWER carries no payload; what actually opens is up to the viewActions
            // observer.
            observer.onNext(new ListActions(ListEventType.OPEN_DRAWER, null));
            if (fromDetail) {
                VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
                VideoFeedRepository videoFeedRepository = this.repo;
                if (videoFeedRepository != null) {
                    companion.trackNoteCardEnter(note, position, videoFeedRepository.getVideoFeedData().getSourceType());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            VideoFeedTrackUtils.Companion companion = VideoFeedTrackUtils.companion;
            // Profile entries outside the detail view are tracked with the user's id as well as
            // the note.
            String id = note.getUser().getId();
            VideoFeedRepository sourceRepository = this.repo;
            if (sourceRepository != null) {
                String source = sourceRepository.getVideoFeedData().getSourceType();
                String trackId = note.getTrackId();
                VideoFeedRepository sourceIdRepository = this.repo;
                if (sourceIdRepository != null) {
                    companion.trackUserAction(id, position, source, trackId, note, sourceIdRepository.getVideoFeedData().getSourceId());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewActions");
        throw null;
    }

    /**
     * The pair holds the new item list first and its DiffResult second, as emitted by the
     * repository follow update.
     */
    public final void applyDiffResult(Pair<? extends ArrayList<NoteFeed>, ? extends DiffResult> pair) {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            // Items are replaced before the diff is dispatched, so the adapter's notifications
            // refer to the new list. In the other order, rows would be rebound against the old
            // items.
            multiTypeAdapter.setItems((List) pair.getFirst());
            ((DiffResult) pair.getSecond()).dispatchUpdatesTo(multiTypeAdapter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * These throwing getters let the inner observers reach injected fields without repeating the
     * null checks.
     */
    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final VideoFeedRepository getRepo() {
        VideoFeedRepository videoFeedRepository = this.repo;
        if (videoFeedRepository != null) {
            return videoFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }

    public final io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> getFollowLeadSubject() {
        io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> behaviorSubject = this.followLeadSubject;
        if (behaviorSubject != null) {
            return behaviorSubject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("followLeadSubject");
        throw null;
    }

    /**
     * Calls the stored supplier each time; before onUpdateData this returns -1 from
     * MinusOnePositionSupplier.
     */
    public final int getPosition() {
        return this.position.invoke().intValue();
    }

    /**
     * Called from onAttach. Each presenter stream gets its own observer and its own handler, which
     * passes failures to ErrorLogger.e.
     */
    public final void bindPresenterEvents() {
        ViewClicks.subscribe(getPresenter().imageClicks(), this, new AvatarClickObserver(), new AvatarFailureHandler(ErrorLogger.INSTANCE));
        ViewClicks.subscribe(getPresenter().replayClicks(), this, new ReplayClickObserver(), new ReplayFailureHandler(ErrorLogger.INSTANCE));
        ViewClicks.subscribe(getPresenter().followClicks(), this, new FollowClickObserver(), new FollowClickFailureHandler(ErrorLogger.INSTANCE));
    }

    /**
     * Runs when the repository's follow update emits the new list and diff. It applies them and
     * announces the change.
     */
    private final class FollowStateUpdateObserver implements Consumer<Pair<? extends ArrayList<NoteFeed>, ? extends DiffResult>> {
        private final NoteFeed note;
        private final boolean fromDetail;
        private final int position;
        private final boolean followStatus;

        /**
         * Parameter order differs from field order: the second argument is followStatus, and
         * updateFollowState passes its fourth argument there.
         */
        public FollowStateUpdateObserver(NoteFeed note, boolean followStatus, boolean fromDetail, int position) {
            this.note = note;
            this.followStatus = followStatus;
            this.fromDetail = fromDetail;
            this.position = position;
        }

        @Override
        public void accept(Pair<? extends ArrayList<NoteFeed>, ? extends DiffResult> it) {
            // The flag is written before tracking, diffing and the bus event, so the note each of
            // them gets already carries the new state.
            this.note.getUser().setFollowed(this.followStatus);
            FollowLeadController.this.trackFollowAction(this.note, this.fromDetail, this.position, this.followStatus);
            FollowLeadController followLeadController = FollowLeadController.this;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            followLeadController.applyDiffResult(it);
            // Other listeners learn of the change through the user id and the new status posted
            // here.
            EventBus.post(new UserFollowEvent(this.note.getUser().getId(), this.followStatus));
        }
    }

    /**
     * Looks up the note at the current position. If no note is found, no profile opens and no
     * AVATAR_CLICKED event is sent.
     */
    private final class AvatarClickObserver extends Lambda implements Function1 {
        AvatarClickObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            NoteFeed note = FollowLeadController.this.getRepo().getNoteFeed(FollowLeadController.this.getPosition());
            if (note != null) {
                // Always passes fromDetail as true, so both the live and the drawer path track
                // with trackNoteCardEnter.
                FollowLeadController.this.openUserProfile(note, true, FollowLeadController.this.getPosition());
                FollowLeadController.this.getFollowLeadSubject().onNext(new FollowGuideClickEvent(false, FollowGuideEvent.AVATAR_CLICKED));
            }
        }
    }

    private final class ReplayClickObserver extends Lambda implements Function1 {
        ReplayClickObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        /**
         * Tracks a video skip only when a note exists at the position, but REPLAY_CLICKED is
         * emitted in every case.
         */
        public final void invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            NoteFeed note = FollowLeadController.this.getRepo().getNoteFeed(FollowLeadController.this.getPosition());
            if (note != null) {
                VideoFeedTrackUtils.companion.trackVideoSkip(FollowLeadController.this.getRepo().getVideoFeedData().getSourceType(), FollowLeadController.this.getRepo().getVideoFeedData().getSourceId(), note, note.getTrackId(), FollowLeadController.this.getPosition());
            }
            FollowLeadController.this.getFollowLeadSubject().onNext(new FollowGuideClickEvent(false, FollowGuideEvent.REPLAY_CLICKED));
        }
    }

    private final class FollowClickObserver extends Lambda implements Function1 {
        FollowClickObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            NoteFeed note = FollowLeadController.this.getRepo().getNoteFeed(FollowLeadController.this.getPosition());
            if (note != null) {
                VideoFeedTrackUtils.companion.trackNoteExit(note, note.getTrackId(), FollowLeadController.this.getPosition(), FollowLeadController.this.getRepo().getVideoFeedData().getSourceType(), FollowLeadController.this.getRepo().getVideoFeedData().getSourceId());
            }
            // Decides from currentFeed, not the looked-up note: an already followed user goes to
            // the unfollow dialog, anyone else to onFollowClicked. Both calls pass true as
            // followFromAvatar, so onFollowClicked skips its click tracking.
            if (FollowLeadController.this.currentFeed.getUser().getFollowed()) {
                FollowLeadController followLeadController = FollowLeadController.this;
                followLeadController.requestFollowLogin(followLeadController.currentFeed, FollowLeadController.this.getPosition(), true);
            } else {
                FollowLeadController followLeadController = FollowLeadController.this;
                followLeadController.onFollowClicked(followLeadController.currentFeed, FollowLeadController.this.getPosition(), true);
            }
            // FOLLOW_CLICKED is emitted whether or not a note was found at the position.
            FollowLeadController.this.getFollowLeadSubject().onNext(new FollowGuideClickEvent(false, FollowGuideEvent.FOLLOW_CLICKED));
        }
    }

    private final class CountdownObserver extends Lambda implements Function1 {
        CountdownObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onTick((Long) obj);
            return Unit.INSTANCE;
        }

        public final void onTick(Long seconds) {
            // Zero or below ends the countdown with TIME_OUT and shows nothing. Positive values
            // update the presenter's replay countdown.
            if (seconds.longValue() <= 0L) {
                FollowLeadController.this.getFollowLeadSubject().onNext(new FollowGuideClickEvent(false, FollowGuideEvent.TIME_OUT));
                return;
            }
            FollowGuidePresenter presenter = FollowLeadController.this.getPresenter();
            Intrinsics.checkExpressionValueIsNotNull(seconds, "it");
            presenter.showReplayCountdown(seconds.longValue());
        }
    }

    private final class FollowActionRunnable extends Lambda implements Function0 {
        final boolean fromDetail;
        final NoteFeed note;
        final int position;

        FollowActionRunnable(NoteFeed note, int position, boolean fromDetail) {
            super(0);
            this.note = note;
            this.position = position;
            this.fromDetail = fromDetail;
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // getOrNull returns null for an out-of-range index, such as the default -1. Items that
            // are not NoteFeed are dropped too, and in either case nothing is followed.
            Object item = CollectionsKt.getOrNull(FollowLeadController.this.getAdapter().getItems(), this.position);
            if (!(item instanceof NoteFeed)) {
                item = null;
            }
            NoteFeed listFeed = (NoteFeed) item;
            if (listFeed != null) {
                // The list item is marked followed and its row refreshed with the FOLLOW payload
                // before the repository call, so the change shows without waiting. The repository
                // call then receives the captured note, not this list item.
                listFeed.getUser().setFollowed(true);
                FollowLeadController.this.getAdapter().notifyItemChanged(this.position, VideoFeedPayload.FOLLOW);
                FollowLeadController.this.updateFollowState(this.note, this.fromDetail, this.position, true);
            }
        }
    }

    private final class LoginFollowAction extends Lambda implements Function0 {
        final boolean fromDetail;
        final NoteFeed note;
        final int position;

        LoginFollowAction(NoteFeed note, int position, boolean fromDetail) {
            super(0);
            this.note = note;
            this.position = position;
            this.fromDetail = fromDetail;
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // The false here is written as the user's followed flag once the repository emits.
            FollowLeadController.this.updateFollowState(this.note, this.fromDetail, this.position, false);
        }
    }
}
