/*
 * Static setters that each assign one public field of UserInfoController.
 * UserInfoComponent.injectMembers calls every setter once, after null-checking the value. Since
 * the fields are plain assignments, calling a setter again simply overwrites the earlier
 * collaborator.
 */
package app.videofeed.userinfo;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;
import app.timely.stats.NoteStatsCache;
import io.reactivex.Observer;

public final class UserInfoInjector {

    /**
     * The controller uses this activity to open live links, gate login and show the unfollow
     * dialog.
     */
    public static void injectActivity(UserInfoController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void injectGuideManager(UserInfoController instance, VideoFeedGuideManager guideManager) {
        instance.guideManager = guideManager;
    }

    public static void injectAdapter(UserInfoController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRepo(UserInfoController instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    public static void injectTimelyParamHelper(UserInfoController instance, NoteStatsCache timelyParamHelper) {
        instance.timelyParamHelper = timelyParamHelper;
    }

    /**
     * The controller sends OPEN_DRAWER events to this observer when the user area is clicked
     * outside a live session.
     */
    public static void injectViewActions(UserInfoController instance, Observer<ListActions> viewActions) {
        instance.viewActions = viewActions;
    }
}
