/*
 * Share tracking for a user. Each share becomes an EventTracker event on the profile or user page,
 * with the user's id as page id and a user item carrying the action. Platform results are mapped
 * by index. Operation callbacks are tracked for every mapped action except DEFAULT_4, which is
 * wider than the filters in BoardShareAction and UrlShareAction.
 */
package app.share.track;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.share.ShareTargetMapper;
import app.tracker.event.EventTracker;
import com.lorvodex.account.entities.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class UserShareAction extends ShareTrackBase {
    public final UserInfo user;

    public UserShareAction(UserInfo user) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
    }

    @Override
    public void onShareFinish() {
    }

    @Override
    public void onShareResult(int shareTarget) {
        share(ShareTargetMapper.INST.getSharePlatformAction(shareTarget));
    }

    @Override
    public void onShareStateChanged(String shareTarget) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(shareTarget, "operate");
        ActionType operateType = ShareTargetMapper.getOperateAction(shareTarget);
        if (operateType != ActionType.DEFAULT_4) {
            share(operateType);
        }
    }

    public final void share(final ActionType action) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setPage(resolvePage());
                // user is cast to UserInfoImpl here and in resolvePage, so any other UserInfo
                // implementation throws ClassCastException when the event data is built.
                receiver.setPageId(((UserInfoImpl) user).getUserid());
                return Unit.INSTANCE;
            }
        });
        eventTracker.configureEvent(new UserShareBuilder(action));
        eventTracker.track();
    }

    // The signed-in user's own profile is tracked as a different page than other users' pages
    public final CapaTag resolvePage() {
        // The check runs each time an event is built, so it uses whichever account is signed in at
        // share time.
        return AccountManager.INSTANCE.isMe(((UserInfoImpl) user).getUserid()) ? CapaTag.profile_page : CapaTag.user_page;
    }
}
