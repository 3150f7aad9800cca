/*
 * Handles each click from the row presenter's stream by the area tapped. A follow-button tap is
 * tracked at once. The repo call then emits the new list with its diff, which replaces the
 * adapter's items. A failed call is only logged, leaving the list as it was.
 */
package app.follow.recommend;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.error.ErrorLogger;
import app.framework.BaseController;
import app.profile.basicinfo.userinfo.RecommendUserTracker;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.profile.status.UserProfileTagsKt;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;

/**
 * The rows of the recommended-users strip on another user's profile: a row opens that user's page, a live avatar
 * opens the live room, and the follow button follows or unfollows the user, after which the strip's list takes the
 * new follow state through its diff. Each tap is tracked with the profile's user and the row's position.
 */
public final class FollowUserController extends BaseController<FollowUserPresenter, FollowUserController, FollowUserLinker> {
    /**
     * All four fields are set by FollowUserControllerInjector and stay null until then; every
     * click path reads them, so injection must come first.
     */
    XhsFragment fragment;
    UserInfo userInfo;
    UserRelationPresenter repo;
    MultiTypeAdapter adapter;

    @Override
    public void onAttach(android.os.Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // The scope passed is this controller, whose scope completes on detach; errors go to
        // ErrorLogger.
        ViewClicks.subscribeWithScope(getPresenter().clicks(), this, click -> {
            onClick(click);
            return Unit.INSTANCE;
        }, error -> {
            ErrorLogger.logError(error);
            return Unit.INSTANCE;
        });
    }

    private void onClick(RecommendUserBinder.ClickInfo click) {
        BaseUserBean user = click.getUserBean();
        // The id of the profile being viewed, not of the row's user; each tracking call takes it
        // with the row's position.
        String profileId = userInfo.getUserid();
        switch (click.getClickArea()) {
            case USER_ITEM:
                RecommendUserTracker.trackClick(profileId, click.getPos(), UserProfileTagsKt.getBrandUserDataForTrack(userInfo), user);
                ProfileRouter.instance.openOtherUserPage(fragment.requireContext(), user.getId(), user.getName());
                break;
            case USER_AVATAR:
                // This is the only branch with no tracking call; it opens the row user's live
                // link.
                Routers.build(user.getLive().getLiveLink()).open(fragment.requireContext());
                break;
            case FOLLOW_BTN:
                Observable<Pair<List<BaseUserBean>, DiffUtil.DiffResult>> change;
                // The follow state at the tap chooses the call: a followed user is unfollowed, and
                // any other is followed, with an empty string as the second argument.
                if (user.getFollowed()) {
                    RecommendUserTracker.trackUnfollowCancel(profileId, click.getPos(), UserProfileTagsKt.getBrandUserDataForTrack(userInfo), user);
                    change = repo.unfollowRecommendUser(user.getId(), click.getPos());
                } else {
                    RecommendUserTracker.trackFollow(profileId, click.getPos(), UserProfileTagsKt.getBrandUserDataForTrack(userInfo), user);
                    change = repo.followRecommendUser(user.getId(), "", click.getPos());
                }
                ViewClicks.subscribeWithScope(change, this, result -> {
                    // Reads the bean's follow state when the result arrives, not the one seen at
                    // the tap, so trackFollowApi runs only if it is still false then.
                    if (!user.getFollowed()) {
                        RecommendUserTracker.trackFollowApi(profileId, click.getPos(), UserProfileTagsKt.getBrandUserDataForTrack(userInfo), user);
                    }
                    // Items are replaced before the diff is dispatched, so the adapter already
                    // holds the new list when the change notifications reach it.
                    adapter.setItems(result.getFirst());
                    result.getSecond().dispatchUpdatesTo(adapter);
                    return Unit.INSTANCE;
                }, error -> {
                    ErrorLogger.logError(error);
                    return Unit.INSTANCE;
                });
                break;
            default:
                break;
        }
    }
}
