/*
 * Binds one tag video card to its data and turns player and click events into navigation, tracking
 * and video events. Each update stores the card and a position supplier; a full bind emits the
 * first note with UPDATE and clears the playback counters, while DETACHED and PLAY payloads emit a
 * bare NoteFeed carrying only that event. On attach it subscribes to clicks and to player status
 * actions, whose handler moves four counters that the tracking methods read to report segments and
 * play ends through NoteTracker.
 */
package app.trend.tagvideo.videocard;

import android.os.Bundle;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.QuabeToCardData;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import trend.banner.event.TrendVideoAction;
import trend.banner.event.TrendVideoState;
import app.trend.event.VideoInfo;
import trend.banner.event.VideoStatusData;
import app.trend.inject.QuabeToCache;
import app.tracking.events.NoteTracker;
import app.video.state.BufferState;
import app.video.state.CompletedState;
import app.video.state.PlayerBufferStatus;
import app.video.state.PlayerPauseStatus;
import app.video.state.RenderStartState;
import app.video.state.SeekState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;

public final class TagVideoController extends LifecycleComponentController<TagVideoCardHolder, TagVideoController, TagVideoLinker, TagCard> {
    
    /**
     * Replaced together with tagCard on every update; the default returns -1, but each tracking
     * path first checks tagCard, which is set in the same call, so tracked positions come from the
     * bound supplier.
     */
    private Function0<Integer> positionProvider = DefaultPositionProvider.INSTANCE;
    /**
     * Null until the first onUpdateData call; click handling and every tracking method do nothing
     * while it is null.
     */
    private TagCard tagCard;

    public io.reactivex.subjects.Subject<NoteFeed> videoUpdateObservable;
    public io.reactivex.subjects.PublishSubject<VideoInfo> videoClickSubject;
    public QuabeToCache repository;
    public XhsFragment fragment;
    public MultiTypeAdapter adapter;
    public io.reactivex.subjects.PublishSubject<Object> actionSubject;

    /**
     * playbackPosition holds the last render start time, lastProgress the start of the next
     * segment to report, videoTag a start time read from the video view's tag and
     * playStartTimeMillis the wall-clock time of the last completion.
     */
    private long playbackPosition;
    private long lastProgress;
    private long videoTag;
    private long playStartTimeMillis;

    @Override
    public void onUpdateData(Function0<Integer> position, TagCard data, Object payload) {
        positionProvider = position;
        tagCard = data;
        // A null or empty-list payload is a full bind: the first note is sent with UPDATE and the
        // counters are zeroed so the previous card's timings are not carried over; get(0) needs
        // the card to hold at least one note. A non-empty list or other payload only updates the
        // stored card and supplier.
        if (payload == null || (payload instanceof List && ((List) payload).isEmpty())) {
            NoteFeed feed = data.getNotes().get(0);
            feed.setVideoEvent(TrendVideoAction.UPDATE);
            videoUpdateObservable.onNext(feed);
            resetPlaybackState();
        }
        // Checked separately from the full-bind case; payloads are compared by identity with the
        // TrendVideoState constants.
        if (payload == TrendVideoState.DETACHED) {
            NoteFeed feed = new NoteFeed();
            feed.setVideoEvent(TrendVideoAction.DETACHED);
            videoUpdateObservable.onNext(feed);
        } else if (payload == TrendVideoState.PLAY) {
            NoteFeed feed = new NoteFeed();
            feed.setVideoEvent(TrendVideoAction.PLAY);
            videoUpdateObservable.onNext(feed);
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        io.reactivex.subjects.PublishSubject<VideoInfo> clickSubject = videoClickSubject;
        Function1<VideoInfo, Unit> handler = new Function1<VideoInfo, Unit>() {
            @Override
            public Unit invoke(VideoInfo model) {
                TagCard card = tagCard;
                if (card != null) {
                    TrendVideoAction event = model.getAction();
                    if (event == TrendVideoAction.VIDEOCLICK) {
                        String link = card.getNoteCountLink();
                        if (link != null) {
                            // A video click opens the card's note count link with the click's
                            // playback position as current_pos, then records the click; with no
                            // link neither happens.
                            Routers.build(link).withLong("current_pos", model.getPosition()).open(getFragment().getContext());
                            NoteTracker tracker = NoteTracker.INSTANCE;
                            int position = positionProvider.invoke();
                            NoteFeed feed = CollectionsKt.getOrNull(card.getNotes(), 0);
                            String str;
                            if (feed == null || (str = feed.getId()) == null) str = "";
                            // The cast requires the bound TagCard to be a QuabeToCardData,
                            // otherwise ClassCastException.
                            tracker.trackNoteTagClick(0, position, str, ((QuabeToCardData) card).getId(), card.getTitle());
                        }
                    } else if (event == TrendVideoAction.VOLUMECLICK) {
                        // A volume click is forwarded as the first note tagged VOLUMECLICK; any
                        // other click action is ignored.
                        NoteFeed feed = card.getNotes().get(0);
                        feed.setVideoEvent(TrendVideoAction.VOLUMECLICK);
                        videoUpdateObservable.onNext(feed);
                    }
                }
                return Unit.INSTANCE;
            }
        };
        ViewClicks.subscribeWithLifecycle(clickSubject, this, handler);
        ViewClicks.subscribeWithLifecycle(actionSubject, this, action -> {
            handleActions(action);
            return Unit.INSTANCE;
        });
    }

    /**
     * Reports a play end only for a bound card with a positive getPlayDuration; a zero or negative
     * duration, as right after resetPlaybackState, sends nothing and leaves the play id in place.
     */
    public final void trackPlayEnd(long timeEnd) {
        TagCard card = tagCard;
        if (card != null && getPlayDuration() > 0) {
            NoteFeed videoInfo = card.getNotes().get(0);
            String videoId = videoInfo.getId();
            String playId = repository.getPlayerId(videoId);
            // The id is removed after it is read, so the end carries the id the play was reported
            // under and the next play gets a new one.
            repository.removePlayerId(videoId);
            NoteTracker tracker = NoteTracker.INSTANCE;
            int position = positionProvider.invoke();
            // Duration goes out as fractional seconds and timeEnd as whole seconds: a duration of
            // 2500 gives 2.5, a timeEnd of 3900 gives 3.
            float videoDuration = (float) (getPlayDuration() / 1000.0);
            String trackId = ((QuabeToCardData) card).getTrackId();
            int endTime = (int) (timeEnd / 1000);
            String id = ((QuabeToCardData) card).getId();
            String title = card.getTitle();
            tracker.trackNoteTabFeed(position, playId, videoId, videoDuration, trackId, endTime, id, title);
        }
    }

    public final void trackPlayProgress(long startTime, long endTime) {
        // Reports the segment from lastProgress to startTime in seconds without removing the play
        // id; lastProgress 4000 and startTime 9500 send 4.0 and 9.5. Unlike
        // trackPlayProgressUpdate it has no zero check.
        TagCard card = tagCard;
        if (card != null) {
            NoteTracker tracker = NoteTracker.INSTANCE;
            String videoId = card.getNotes().get(0).getId();
            int position = positionProvider.invoke();
            String playId = repository.getPlayerId(videoId);
            float videoStartTimeSeconds = lastProgress / 1000.0F;
            float videoEndTimeSeconds = startTime / 1000.0F;
            String trackId = ((QuabeToCardData) card).getTrackId();
            int videoDuration = (int) (endTime / 1000);
            String id = ((QuabeToCardData) card).getId();
            String title = card.getTitle();
            tracker.trackNoteTabTrack(position, playId, videoId, videoStartTimeSeconds, videoEndTimeSeconds, trackId, videoDuration, id, title);
        }
    }

    /**
     * Zeroing all four makes getPlayDuration 0, so trackPlayEnd stays silent until a render start
     * sets new values.
     */
    public final void resetPlaybackState() {
        playbackPosition = 0;
        lastProgress = 0;
        videoTag = 0;
        playStartTimeMillis = 0;
    }

    // Measured from the start time tagged on the video view, or from the last completion when there is none.
    public final long getPlayDuration() {
        // With videoTag 0, playStartTimeMillis 1000 and playbackPosition 4000 the result is 3000;
        // a nonzero videoTag always takes precedence over the completion time.
        return playbackPosition - (videoTag == 0L ? playStartTimeMillis : videoTag);
    }

    private void handleActions(Object action) {
        if (!(action instanceof VideoStatusData)) return;
        VideoStatusData data = (VideoStatusData) action;
        Object state = data.getStatus();
        if (state instanceof CompletedState) {
            // Recorded even with no card bound, and used by getPlayDuration when the next render
            // start has no tagged start time.
            playStartTimeMillis = System.currentTimeMillis();
            return;
        }

        if (state instanceof RenderStartState) {
            Object status = data.getStatus();
            // Without a bound card the render start is ignored; otherwise videoTag and
            // playbackPosition are set first because trackPlayEnd reads them through
            // getPlayDuration, and a view tag that is not a Long counts as 0.
            if (tagCard != null) {
                Object tag = data.getVideoView().getTag();
                Long it = (Long) (tag instanceof Long ? tag : null);
                videoTag = it != null ? it : 0;
                playbackPosition = ((RenderStartState) status).getRenderStartTime();
                trackPlayEnd(((RenderStartState) status).getDuration());
            }
            return;
        }

        if (state instanceof SeekState) {
            SeekState seekState = (SeekState) data.getStatus();
            long startTime = seekState.getStartTime();
            // The segment is reported from the old lastProgress before it moves to the seek start,
            // so the next segment begins where this seek started.
            trackPlayProgressUpdate(startTime, seekState.getDuration());
            lastProgress = startTime;
        } else if (state instanceof BufferState) {
            BufferState bufferState = (BufferState) data.getStatus();
            long endTime = bufferState.getDuration();
            long startTime = bufferState.getStartTime();

            // Reports the segment through both progress methods, clears lastProgress so a later
            // update starting at 0 is skipped, then reports a play end.
            trackPlayProgress(startTime, endTime);
            trackPlayProgressUpdate(startTime, endTime);
            lastProgress = 0;
            trackPlayEnd(endTime);
        } else if (state instanceof PlayerPauseStatus) {
            PlayerPauseStatus pauseStatus = (PlayerPauseStatus) state;
            // Pause and buffer statuses report a segment only while active and leave lastProgress
            // unchanged.
            if (pauseStatus.isActive()) {
                trackPlayProgressUpdate(pauseStatus.getStartTime(), pauseStatus.getDuration());
            }
        } else if (state instanceof PlayerBufferStatus) {
            PlayerBufferStatus bufferStatus = (PlayerBufferStatus) state;
            if (bufferStatus.isActive()) trackPlayProgressUpdate(bufferStatus.getStartTime(), bufferStatus.getDuration());
        }
    }

    public final void trackPlayProgressUpdate(long startTime, long endTime) {
        TagCard card = tagCard;
        // Both values 0 means nothing has played since a full bind or a buffer state, so no event
        // is sent.
        if (lastProgress == 0 && startTime == 0) {
            return;
        }

        if (card != null) {
            NoteTracker tracker = NoteTracker.INSTANCE;
            String videoId = card.getNotes().get(0).getId();
            int position = positionProvider.invoke();
            String videoCardId = repository.getPlayerId(videoId);
            String trackId = ((QuabeToCardData) card).getTrackId();
            float videoStartTimeSeconds = lastProgress / 1000.0F;
            float videoEndTimeSeconds = startTime / 1000.0F;
            int videoDuration = (int) (endTime / 1000);
            String id = ((QuabeToCardData) card).getId();
            String title = card.getTitle();
            tracker.trackNoteTabScroll(position, videoCardId, videoId, trackId, videoStartTimeSeconds, videoEndTimeSeconds, videoDuration, id, title);
        }
    }

    public final XhsFragment getFragment() {
        return this.fragment;
    }

    public final io.reactivex.subjects.Subject<NoteFeed> getVideoUpdateObservable() {
        return this.videoUpdateObservable;
    }
}
