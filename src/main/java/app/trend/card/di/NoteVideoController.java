/*
 * Drives the video inside a user note card. It passes the card's first note and its title to the
 * card's child views, opens the video feed page when the video is tapped, and turns player status
 * events into tracking calls. Data enters through onUpdateData, which stores the card and position
 * provider and, depending on the payload, pushes an update, detached or play event through the
 * shared video update subject. onAttach subscribes to two injected subjects: video clicks go to an
 * inline handler and player actions go to handleActions. handleActions keeps four timing fields
 * that the three tracking methods read, and resetPlayState zeroes them on each full data update.
 * Each injected field a method reads must be set through NoteVideoInjector before that method
 * runs, or the first read throws.
 */
package app.trend.card.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.QuabeToCardData;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import lorvodex.lifecycle.LifecycleComponentController;
import app.modules.monitor.mainlink.MainLinkPage;
import app.modules.monitor.mainlink.MainLinkTracker;
import app.page.session.PageSessionHelper;
import trend.banner.event.TrendVideoAction;
import trend.banner.event.TrendVideoState;
import app.trend.event.VideoInfo;
import trend.banner.event.VideoStatusData;
import app.trend.inject.QuabeToCache;
import app.tracking.events.NoteTracker;
import app.core.utils.rx.RxExtensions;
import app.video.state.BufferState;
import app.video.state.CompletedState;
import app.video.state.PlayerBufferStatus;
import app.video.state.PlayerPauseStatus;
import app.video.state.RenderStartState;
import app.video.state.SeekState;

import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NoteVideoController extends LifecycleComponentController<NoteCardHolder, NoteVideoController, UserNoteCardRouter, UserCard> {
    /**
     * Hosting fragment; its context is used to open the video feed page.
     */
    public XhsFragment fragment;
    /**
     * Holds a player id per note id; the tracking methods read it, and trackPlayEnd removes the id
     * for a note once its play ends.
     */
    public QuabeToCache repository;
    public MultiTypeAdapter adapter;
    /**
     * Receives the card title on each full data update.
     */
    public io.reactivex.subjects.PublishSubject<String> titleSubject;
    /**
     * Player events from the video view; only VideoStatusData values are acted on.
     */
    public io.reactivex.subjects.PublishSubject<Object> actionSubject;
    /**
     * Carries NoteFeed items whose video event is set before sending; the router gives the video
     * child a read-only view of this subject.
     */
    public io.reactivex.subjects.Subject<NoteFeed> videoUpdateObservable;
    /**
     * Taps on the video or on its volume control.
     */
    public io.reactivex.subjects.PublishSubject<VideoInfo> videoClickSubject;
    /**
     * Supplies the card's adapter position for tracking; it returns -1 until onUpdateData provides
     * a provider.
     */
    public Function0<Integer> positionProvider;
    /**
     * Start time of the last seek, passed as the previous position by the next state event; zeroed
     * after a buffer event.
     */
    public long playProgress;
    /**
     * Render start time from the player; getPlayDuration measures up to it from videoTag or
     * startTimeMillis.
     */
    public long playPosition;
    /**
     * Wall-clock milliseconds when playback last completed; used as the base when videoTag is
     * zero.
     */
    public long startTimeMillis;
    /**
     * Long tag of the video view at render start, or 0 when the tag is absent or not a Long.
     */
    public long videoTag;
    /**
     * Current card; null until the first onUpdateData, and the click handler and each tracking
     * method do nothing while it is null.
     */
    public UserCard userCard;

    public NoteVideoController() {
        super();
        // Starting with the shared -1 provider keeps positionProvider non-null from construction
        // on.
        positionProvider = MinusOnePosition.DEFAULT_POSITION;
    }

    /**
     * Stores the position provider and card, then reacts to the payload. A null payload or an
     * empty List is a full bind: the first note, marked UPDATE, goes to the video child, the title
     * is emitted and the timing fields are zeroed. Payloads are compared to DETACHED and PLAY by
     * identity; any other payload stores the data and emits nothing.
     */
    @Override
    public void onUpdateData(Function0<Integer> position, UserCard data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");
        positionProvider = position;
        userCard = data;
        if (payload == null || ((payload instanceof List) && ((List) payload).isEmpty() == true)) {
            // Assumes the card has at least one note; every method here uses only the first one.
            Object obj = data.getNotes().get(0);
            Intrinsics.checkExpressionValueIsNotNull(obj, "data.notes[0]");
            NoteFeed feed = (NoteFeed) obj;
            feed.setVideoEvent(TrendVideoAction.UPDATE);
            io.reactivex.subjects.Subject<NoteFeed> updateObservable = this.videoUpdateObservable;
            if (updateObservable == null) {
                // Throws when the subject was never injected; the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("videoUpdateObservable");
                throw null;
            }

            updateObservable.onNext(feed);
            io.reactivex.subjects.PublishSubject<String> title = this.titleSubject;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleSubject");
                throw null;
            }

            title.onNext(data.getTitle());
            // After this, getPlayDuration returns 0, so trackPlayEnd stays silent until a render
            // start sets playPosition for the new card.
            this.resetPlayState();
        }

        // Checked separately from the full-bind branch, so the DETACHED and PLAY events are sent
        // without resetting the timing fields.
        if (payload == TrendVideoState.DETACHED) {
            // An empty feed that only carries the video event
            Object feed = new NoteFeed();
            NoteFeed feed0 = (NoteFeed) feed;
            feed0.setVideoEvent(TrendVideoAction.DETACHED);
            io.reactivex.subjects.Subject<NoteFeed> detachedObservable = this.videoUpdateObservable;
            if (detachedObservable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoUpdateObservable");
                throw null;
            }

            detachedObservable.onNext(feed0);
        }

        if (payload == TrendVideoState.PLAY) {
            // An empty feed that only carries the video event
            Object feed = new NoteFeed();
            NoteFeed feed1 = (NoteFeed) feed;
            feed1.setVideoEvent(TrendVideoAction.PLAY);
            io.reactivex.subjects.Subject<NoteFeed> playObservable = this.videoUpdateObservable;
            if (playObservable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoUpdateObservable");
                throw null;
            }

            playObservable.onNext(feed1);
        }
    }

    /**
     * videoClickSubject is subscribed first, so a missing actionSubject throws only after the
     * click subscription already exists.
     */
    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        io.reactivex.subjects.PublishSubject<VideoInfo> clickSubject = this.videoClickSubject;
        if (clickSubject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoClickSubject");
            throw null;
        } else {
            // Reads userCard at tap time, so taps that arrive before the first onUpdateData are
            // ignored.
            Function1<VideoInfo, Unit> clickHandler = new Function1<VideoInfo, Unit>() {
                @Override
                public Unit invoke(VideoInfo it) {
                    this.onVideoClick(it);
                    return Unit.INSTANCE;
                }

                public final void onVideoClick(VideoInfo it) {
                    UserCard card = NoteVideoController.this.userCard;
                    if (card != null) {
                        // A volume toggle, or opening the video feed page
                        switch (it.getAction()) {
                            // A volume tap reuses the first note object with a VOLUMECLICK event
                            // and sends it through the same subject the video child observes.
                            case VOLUMECLICK:
                                Object obj = card.getNotes().get(0);
                                Intrinsics.checkExpressionValueIsNotNull(obj, "this.notes[0]");
                                NoteFeed feed1 = (NoteFeed) obj;
                                feed1.setVideoEvent(TrendVideoAction.VOLUMECLICK);
                                NoteVideoController.this.getVideoUpdateObservable().onNext(feed1);
                                break;
                            case VIDEOCLICK:
                                // The page gets the first note's id, the current session id, the
                                // current time in milliseconds and the tapped position; the other
                                // arguments are fixed values.
                                Page page = new VideoFeedV2Page(((NoteFeed) card.getNotes().get(0)).getId(),
                                        PageSessionHelper.getSessionId(), "", "", System.currentTimeMillis(), "",
                                        null, 0.0F, it.getPosition(), -1, "", "");
                                // The main-link measurement for the video feed is marked as
                                // started before the route opens.
                                MainLinkTracker.markStart(MainLinkPage.MAIN_LINK_VIDEO_FEED);
                                // Needs the fragment injected; getFragment throws otherwise.
                                Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page)).open(((Fragment) NoteVideoController.this.getFragment()).getContext());
                                NoteTracker tracker = NoteTracker.INSTANCE;
                                String title = card.getTitle();
                                // Records the read with the card title, the position from the
                                // provider, the note id and the card user's id.
                                tracker.trackTabNoteRead(title, ((Number) positionProvider.invoke()).intValue(), ((NoteFeed) card.getNotes().get(0)).getId(), card.getUser().getId());
                                return;
                            default:
                                return;
                        }
                    }
                }
            };
            RxExtensions.subscribeWithProvider(clickSubject, this, clickHandler);
            io.reactivex.subjects.PublishSubject<Object> actions = this.actionSubject;
            if (actions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actionSubject");
                throw null;
            } else {
                // Function object that forwards each action to handleActions on the controller
                // held as its receiver; getName, getOwner and getSignature describe that target
                // for Kotlin reflection.
                final class HandleActionsReference extends FunctionReference implements Function1 {
                    HandleActionsReference(NoteVideoController controller) {
                        super(1, controller);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        this.callHandleActions(p1);
                        return Unit.INSTANCE;
                    }

                    public final void callHandleActions(Object p1) {
                        Intrinsics.checkParameterIsNotNull(p1, "p1");
                        ((NoteVideoController) this.receiver).handleActions(p1);
                    }

                    public final String getName() {
                        return "handleActions";
                    }

                    public final KDeclarationContainer getOwner() {
                        return (KDeclarationContainer) Reflection.getOrCreateKotlinClass(NoteVideoController.class);
                    }

                    public final String getSignature() {
                        return "handleActions(Ljava/lang/Object;)V";
                    }
                }
                RxExtensions.subscribeWithProvider(actions, this, new HandleActionsReference(this));
            }
        }
    }

    /**
     * Dispatches player status events, dropping anything that is not VideoStatusData. Completion
     * stamps startTimeMillis. Render start stores the view tag and render time and reports the end
     * of the play. Seek, buffer, pause and buffering events report play state through the tracking
     * methods below, in an order that matters for what they read.
     */
    public final void handleActions(Object event) {
        Object candidate = event;
        boolean isStatusData = event instanceof VideoStatusData;
        Object tagValue = null;
        // Events of any other type become null, so the single null check below rejects them.
        if (!isStatusData) {
            candidate = null;
        }

        VideoStatusData statusData = (VideoStatusData) candidate;
        if (statusData != null) {
            Object currentStatus = statusData.getStatus();
            long value;
            // The completion time becomes the base that getPlayDuration uses for the next render
            // when the view has no Long tag.
            if (currentStatus instanceof CompletedState) {
                this.startTimeMillis = System.currentTimeMillis();
            } else if (currentStatus instanceof RenderStartState) {
                Object status = statusData.getStatus();
                // With no card, render start returns before touching the timing fields.
                if (this.userCard == null) {
                    return;
                }

                // The video view's tag holds the time the video was bound, if any
                Object tag = statusData.getVideoView().getTag();
                if (tag instanceof Long) {
                    tagValue = tag;
                }

                Long tagMillis = (Long) tagValue;
                if (tagMillis != null) {
                    value = tagMillis.longValue();
                } else {
                    value = 0L;
                }

                // Example: a tag of 1000 and a render start time of 2500 give a play duration of
                // 1500, which trackPlayEnd reports as 1.5.
                this.videoTag = value;
                this.playPosition = ((RenderStartState) status).getRenderStartTime();
                this.trackPlayEnd(((RenderStartState) status).getDuration());
            } else {
                long startTime;
                if (currentStatus instanceof SeekState) {
                    long seekStart = ((SeekState) statusData.getStatus()).getStartTime();
                    value = ((SeekState) statusData.getStatus()).getDuration();
                    // trackPlayState reads playProgress before it is overwritten, so each seek is
                    // reported together with the start of the seek before it.
                    this.trackPlayState(seekStart, value);
                    this.playProgress = seekStart;
                } else if (currentStatus instanceof BufferState) {
                    long bufferDuration = ((BufferState) statusData.getStatus()).getDuration();
                    startTime = ((BufferState) statusData.getStatus()).getStartTime();
                    // Both calls read playProgress before it is zeroed; trackPlayEnd comes last
                    // and uses getPlayDuration, which does not depend on playProgress.
                    this.trackPlayProgress(startTime, bufferDuration);
                    this.trackPlayState(startTime, bufferDuration);
                    this.playProgress = 0L;
                    this.trackPlayEnd(bufferDuration);
                } else if (currentStatus instanceof PlayerPauseStatus) {
                    PlayerPauseStatus pauseStatus = (PlayerPauseStatus) statusData.getStatus();
                    // Only the paused side is reported; a pause status with isPaused false is
                    // ignored.
                    if (((PlayerPauseStatus) statusData.getStatus()).isPaused()) {
                        this.trackPlayState(pauseStatus.getStartTime(), pauseStatus.getDuration());
                    }
                } else if (currentStatus instanceof PlayerBufferStatus) {
                    startTime = ((PlayerBufferStatus) statusData.getStatus()).getStartTime();
                    value = ((PlayerBufferStatus) statusData.getStatus()).getDuration();
                    // Reported only while isBuffering is true.
                    if (((PlayerBufferStatus) statusData.getStatus()).isBuffering()) {
                        this.trackPlayState(startTime, value);
                    }
                }
            }
        }

    }

    /**
     * Reports a play-state event for the first note. It is skipped only when both the stored seek
     * start and startTime are zero, for example right after resetPlayState with a start time of 0.
     */
    public final void trackPlayState(long startTime, long duration) {
        if (this.playProgress != 0L || startTime != 0L) {
            UserCard card = this.userCard;
            if (card == null) {
                return;
            }

            // The player id is looked up per note id in the repository, and the card must also be
            // a QuabeToCardData or the cast that reads its track id throws.
            NoteFeed feed = (NoteFeed) card.getNotes().get(0);
            String id = feed.getId();
            NoteTracker tracker = NoteTracker.INSTANCE;
            int pos = ((Number) this.positionProvider.invoke()).intValue();
            QuabeToCache cache = this.repository;
            if (cache == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            String playId = cache.getPlayerId(id);
            String trackId = ((QuabeToCardData) card).getTrackId();
            // Milliseconds become fractional seconds for the start and the interval, while the
            // duration is truncated: startTime 2500, playProgress 1200 and duration 12999 give
            // 2.5, 1.2 and 12.
            float startSeconds = (float) startTime / 1000.0F;
            float recordInterval = (float) this.playProgress / 1000.0F;
            int durationSeconds = (int) (duration / (long) 1000);
            tracker.trackNoteTabUserScroll(pos, playId, id, trackId, startSeconds, recordInterval, durationSeconds, card.getTitle(), feed.getUser().getUserid());
        }

    }

    /**
     * Uses the same lookups as trackPlayState but has no zero check. The stored seek start goes in
     * as the progress and the playPosition argument, a buffer start time from handleActions, goes
     * in as the interval.
     */
    public final void trackPlayProgress(long playPosition, long duration) {
        UserCard card = this.userCard;
        if (card != null) {
            NoteFeed feed = (NoteFeed) card.getNotes().get(0);
            String id = feed.getId();
            NoteTracker tracker = NoteTracker.INSTANCE;
            int pos = ((Number) this.positionProvider.invoke()).intValue();
            QuabeToCache cache = this.repository;
            if (cache == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            String playId = cache.getPlayerId(id);
            String trackId = ((QuabeToCardData) card).getTrackId();
            float progressSeconds = (float) this.playProgress / 1000.0F;
            float recordInterval = (float) playPosition / 1000.0F;
            int durationSeconds = (int) (duration / (long) 1000);
            tracker.trackNoteTabUserTrack(pos, playId, id, progressSeconds, recordInterval, trackId, durationSeconds, card.getTitle(), feed.getUser().getUserid());
        }

    }

    /**
     * Reports the end of a play only when getPlayDuration is positive. After resetPlayState, or
     * while playPosition is still 0, nothing is sent and the note's player id is kept.
     */
    public final void trackPlayEnd(long rePlayInterval) {
        UserCard card = this.userCard;
        if (card != null) {
            if (this.getPlayDuration() > 0L) {
                NoteFeed feed = (NoteFeed) card.getNotes().get(0);
                String id = feed.getId();
                QuabeToCache cache = this.repository;
                if (cache == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                } else {
                    String playId = cache.getPlayerId(id);
                    // The player id is removed after it is read, so the event carries the id the
                    // play was reported under and the next play gets a new one.
                    cache.removePlayerId(id);
                    NoteTracker tracker = NoteTracker.INSTANCE;
                    int pos = ((Number) this.positionProvider.invoke()).intValue();
                    QuabeToCache playerCache = this.repository;
                    if (playerCache == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("repository");
                        throw null;
                    } else {
                        // The duration is divided as a double, so 1500 gives 1.5, while
                        // rePlayInterval is truncated to whole seconds, so 2999 gives 2.
                        float startTime = (float) (this.getPlayDuration() / 1000.0);
                        String trackId = ((QuabeToCardData) card).getTrackId();
                        int durationSeconds = (int) (rePlayInterval / (long) 1000);
                        tracker.trackNoteTabUserFeed(pos, playId, id, startTime, trackId, durationSeconds, card.getTitle(), feed.getUser().getUserid());
                    }
                }
            }
        }
    }

    // Time from the bound tag (or the start time, if no tag) until rendering began
    public final long getPlayDuration() {
        long tag = this.videoTag;
        long base = tag;
        if (tag == 0L) {
            base = this.startTimeMillis;
        }

        // Example: videoTag 0, startTimeMillis 10000 and playPosition 13500 give 3500; a result of
        // zero or less makes trackPlayEnd skip.
        return this.playPosition - base;
    }

    /**
     * Throws when the fragment was never injected.
     */
    public final XhsFragment getFragment() {
        XhsFragment current = this.fragment;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        } else {
            return current;
        }
    }

    /**
     * Throws if the subject was never injected. UserNoteCardRouter calls this during its own
     * attach.
     */
    public final io.reactivex.subjects.Subject<NoteFeed> getVideoUpdateObservable() {
        io.reactivex.subjects.Subject<NoteFeed> current = this.videoUpdateObservable;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoUpdateObservable");
            throw null;
        } else {
            return current;
        }
    }

    /**
     * One chained assignment zeroes all four timing fields, so a newly bound card starts with no
     * play duration and no previous seek start.
     */
    public final void resetPlayState() {
        this.videoTag = this.startTimeMillis = this.playPosition = this.playProgress = 0L;
    }

    /**
     * Default position provider that returns -1, shared through one static instance; the Lambda
     * arity of 0 matches Function0.
     */
    public static final class MinusOnePosition extends Lambda<Integer> implements Function0<Integer> {
        public static final NoteVideoController.MinusOnePosition DEFAULT_POSITION = new NoteVideoController.MinusOnePosition();

        @Override
        public final Integer invoke() {
            return -1;
        }

        public MinusOnePosition() {
            super(0);
        }
    }
}
