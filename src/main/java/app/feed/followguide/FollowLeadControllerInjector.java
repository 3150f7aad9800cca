/*
 * Static setters that fill FollowLeadController's public dependency fields from outside; each one
 * assigns a single field and does nothing else. Every field set here is read behind a null check
 * in the controller, which throws UninitializedPropertyAccessException naming the field if it is
 * used before its setter has run.
 */
package app.feed.followguide;

import app.feed.followguide.event.FollowGuideClickEvent;
import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

public final class FollowLeadControllerInjector {
    public static void injectActivity(FollowLeadController followLeadController, XhsActivity xhsActivity) {
        followLeadController.activity = xhsActivity;
    }

    public static void injectGuideManager(FollowLeadController followLeadController, VideoFeedGuideManager videoFeedGuideManager) {
        followLeadController.guideManager = videoFeedGuideManager;
    }

    public static void injectAdapter(FollowLeadController followLeadController, MultiTypeAdapter multiTypeAdapter) {
        followLeadController.adapter = multiTypeAdapter;
    }

    public static void injectRepo(FollowLeadController followLeadController, VideoFeedRepository videoFeedRepository) {
        followLeadController.repo = videoFeedRepository;
    }

    public static void injectFollowLeadSubject(FollowLeadController followLeadController, io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> behaviorSubject) {
        // The subject receives ON_SHOW, TIME_OUT and the click events, so it must be set before
        // startFollowLead or any click arrives.
        followLeadController.followLeadSubject = behaviorSubject;
    }

    public static void injectViewActions(FollowLeadController followLeadController, io.reactivex.Observer<ListActions> observer) {
        // Needed only by openUserProfile, when the user is not live.
        followLeadController.viewActions = observer;
    }
}
