/*
 * Static setters that each write one injected value into one VideoFeedController field;
 * FeedComponentImpl.injectMembers calls every one of them once per controller. Setter names don't
 * match the fields they fill or the dependency methods that feed them, so the assigned field is
 * the guide. Calling a setter again overwrites the earlier value.
 */
package app.minezo.collectboard;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;

import app.feed.controls.ScreenOrientationListener;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import app.minezo.noteclick.VideoTrackEvents;
import app.feed.action.HandlerActions;
import app.feed.action.ListActions;
import app.feed.action.OtherActions;
import app.feed.action.VideoActions;
import app.feed.action.VideoStatusActions;
import app.feed.operate.VideoFeedRepository;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class FeedMembersInjector {
    /**
     * Receives the dependency's actionEvents().
     */
    public static void setActionEvents(VideoFeedController instance, Observable<VideoTrackEvents> observable) {
        instance.videoTrackObservable = observable;
    }

    /**
     * Receives the dependency's activity().
     */
    public static void setActivity(VideoFeedController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    /**
     * Receives eventStream() and stores it as itemOtherEventsObserver.
     */
    public static void setCollectEvents(VideoFeedController instance, Observer<OtherActions> observable) {
        instance.itemOtherEventsObserver = observable;
    }

    /**
     * Receives actionStream() and stores it as videoEventsObserver.
     */
    public static void setCommentEvents(VideoFeedController instance, Observer<VideoActions> observable) {
        instance.videoEventsObserver = observable;
    }

    /**
     * Receives the same CollectNoteInfo instance that the component's createDataHelper returns.
     */
    public static void setData(VideoFeedController instance, CollectNoteInfo collectNoteInfo) {
        instance.collectNoteInfo = collectNoteInfo;
    }

    /**
     * Receives followInfo().
     */
    public static void setFollowInfo(VideoFeedController instance, Observer<HandlerActions> observable) {
        instance.handlerActionsObserver = observable;
    }

    /**
     * Receives visibilityChangeSubject() and stores it as videoPEPVSubject.
     */
    public static void setFullScreenSubject(VideoFeedController instance, PublishSubject<Boolean> publishSubject) {
        instance.videoPEPVSubject = publishSubject;
    }

    /**
     * Receives guideManager().
     */
    public static void setGuideManager(VideoFeedController instance, VideoFeedGuideManager videoFeedGuideManager) {
        instance.guideManager = videoFeedGuideManager;
    }

    /**
     * Receives likeInfo() and stores it as videoStatusActions.
     */
    public static void setLikeInfo(VideoFeedController instance, Observer<VideoStatusActions> observable) {
        instance.videoStatusActions = observable;
    }

    /**
     * Receives a subject from PublishSubjectFactory, a new one per injection, and stores it as
     * collectSuccessTipViewActions.
     */
    public static void setMessageSubject(VideoFeedController instance, PublishSubject<Object> publishSubject) {
        instance.collectSuccessTipViewActions = publishSubject;
    }

    /**
     * Receives noteFeedSource() and stores it as showFollowGuideByEngageObserver.
     */
    public static void setNoteFeedSource(VideoFeedController instance, Observer<Pair<NoteFeed, Integer>> observable) {
        instance.showFollowGuideByEngageObserver = observable;
    }

    /**
     * Receives feedRepository() and stores it as repo.
     */
    public static void setPageInfo(VideoFeedController instance, VideoFeedRepository videoFeedRepository) {
        instance.repo = videoFeedRepository;
    }

    /**
     * Receives hostConfig().
     */
    public static void setTrackerHelper(VideoFeedController instance, ScreenOrientationListener screenOrientationListener) {
        instance.screenOrientationListener = screenOrientationListener;
    }

    /**
     * Receives sourceStream() and stores it as viewActions.
     */
    public static void setVideoShopInfo(VideoFeedController instance, Observer<ListActions> observable) {
        instance.viewActions = observable;
    }
}
