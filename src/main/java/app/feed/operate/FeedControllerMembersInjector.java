/*
 * Static setters that put each VideoFeedFragment dependency straight into one of its fields, one
 * setter per field. Each call only assigns: nothing is null-checked or subscribed here, and a
 * second call overwrites the first value. The stream setters take the same Observable types that
 * the providers in this package supply. injectMembers cannot be the entry point, because calling
 * it always throws UnsupportedOperationException.
 */
package app.feed.operate;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.action.HandlerActions;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.controls.OrientationSource;
import app.feed.controls.ScreenOrientation;
import app.feed.controls.ScreenOrientationListener;
import app.timely.stats.NoteStatsCache;
import dagger.MembersInjector;
import kotlin.Pair;
import kotlin.Unit;

public final class FeedControllerMembersInjector implements MembersInjector<VideoFeedFragment> {
    public static void setActivity(VideoFeedFragment videoFeedFragment, XhsActivity xhsActivity) {
        videoFeedFragment.activity = xhsActivity;
    }

    public static void setGuideManager(VideoFeedFragment videoFeedFragment, VideoFeedGuideManager videoFeedGuideManager) {
        videoFeedFragment.videoFeedGuideManager = videoFeedGuideManager;
    }

    public static void setAdapter(VideoFeedFragment videoFeedFragment, MultiTypeAdapter multiTypeAdapter) {
        videoFeedFragment.adapter = multiTypeAdapter;
    }

    /**
     * Takes the VideoFeedRepository and stores it in repo, not in a presenter field.
     */
    public static void setPresenter(VideoFeedFragment videoFeedFragment, VideoFeedRepository videoFeedRepository) {
        videoFeedFragment.repo = videoFeedRepository;
    }

    /**
     * The NoteStatsCache goes into timelyRecInterfaceParamHelper.
     */
    public static void setConfig(VideoFeedFragment videoFeedFragment, NoteStatsCache noteStatsCache) {
        videoFeedFragment.timelyRecInterfaceParamHelper = noteStatsCache;
    }

    public static void setOrientationListener(VideoFeedFragment videoFeedFragment, ScreenOrientationListener screenOrientationListener) {
        videoFeedFragment.screenChangeListener = screenOrientationListener;
    }

    /**
     * This is the only setter here that takes an PublishSubject of Boolean; the others take Observable
     * streams.
     */
    public static void setVisibleSubject(VideoFeedFragment videoFeedFragment, io.reactivex.subjects.PublishSubject<Boolean> publishSubject) {
        videoFeedFragment.videoPEPVSubject = publishSubject;
    }

    /**
     * The Unit stream is stored as guideManagerAction; this setter and those below only keep the
     * stream and never subscribe to it.
     */
    public static void setDismissSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<Unit> observable) {
        videoFeedFragment.guideManagerAction = observable;
    }

    /**
     * Observable<HandlerActions>, the type FeedEventSubjectProvider supplies.
     */
    public static void setFeedEventSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<HandlerActions> observable) {
        videoFeedFragment.handlerActionsObservable = observable;
    }

    /**
     * Observable<OtherActions>, the type FeedActionSubjectProvider supplies, stored as
     * itemOtherAction.
     */
    public static void setActionSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<OtherActions> observable) {
        videoFeedFragment.itemOtherAction = observable;
    }

    /**
     * Pairs of ScreenOrientation and OrientationSource, the type PairSubjectProvider supplies.
     */
    public static void setPairSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<Pair<ScreenOrientation, OrientationSource>> observable) {
        videoFeedFragment.screenChangObservable = observable;
    }

    /**
     * NoteFeed and Integer pairs, the type NoteFeedPositionSubjectProvider supplies, stored as
     * showFollowGuideByEngageObservable.
     */
    public static void setPositionSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<Pair<NoteFeed, Integer>> observable) {
        videoFeedFragment.showFollowGuideByEngageObservable = observable;
    }

    public static void setHeaderSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<VideoActions> observable) {
        videoFeedFragment.videoEvents = observable;
    }

    public static void setMenuSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<VideoStatusActions> observable) {
        videoFeedFragment.videoStatusActions = observable;
    }

    public static void setStateSubject(VideoFeedFragment videoFeedFragment, io.reactivex.Observable<ListActions> observable) {
        videoFeedFragment.viewActions = observable;
    }

    // Injected only through the static setters, as SlideComponentImpl does.
    @Override
    public void injectMembers(VideoFeedFragment instance) {
        throw new UnsupportedOperationException();
    }
}
