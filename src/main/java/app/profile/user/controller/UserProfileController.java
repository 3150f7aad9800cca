/*
 * Drives a user profile page. On attach it wires three streams: BaseEvent from the event bus, the
 * state subject of the injected UserRelationPresenter, and the presenter's click stream. These
 * become navigation, dialogs, or follow, block and unblock requests sent through userInfoRepo.
 * Success handlers post FollowStatusEvent on the bus, and this controller receives it again in
 * onEvent and applies it to the latest ProfileUpdateEvent. UserProfileInjector must set fragment,
 * userId and userInfoRepo before onAttach.
 */
package app.profile.user.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikeDialog;

import java.util.List;

import app.common.DialogBuilder;
import app.profile.track.data.BrandUserTrackData;
import app.common.track.TopicGuiderTracker;
import app.event.BaseEvent;
import app.event.bus.EventBus;
import app.follow.FollowStatusEvent;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.profile.source.ProfileFlags;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;
import app.utils.rx.ViewClicks;
import app.service.ProfileService;
import app.share.BlockShare;
import app.widgets.toast.ToastUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class UserProfileController extends BaseController<RelationshipChainPresenter, UserProfileController, RelationChainRouter>
        implements ProfileService {
    /**
     * A one-element list pairing the ProfileService interface with this controller.
     */
    public final List<Pair<Class<ProfileService>, UserProfileController>> serviceList =
            CollectionsKt.listOf(TuplesKt.to(ProfileService.class, this));

    public List<Pair<Class<ProfileService>, UserProfileController>> getServiceList() {
        return serviceList;
    }

    /**
     * Supplies the Context for navigation and dialogs; the dialog paths skip showing when
     * getContext returns null.
     */
    public XhsFragment fragment;

    /**
     * Holds the current profile and its state subject, and issues the follow, block, unblock and
     * refresh requests.
     */
    public UserRelationPresenter userInfoRepo;

    /**
     * Id of the profile shown, compared with incoming FollowStatusEvent ids, so it must be set
     * before events arrive.
     */
    public String userId;


    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // AutoDispose ties the bus subscription to this controller's scope, so events stop once
        // that scope ends.
        ObservableSubscribeProxy<BaseEvent> eventProxy = EventBus.observe(BaseEvent.class).as(AutoDispose.autoDisposable(this));
        ViewClicks.subscribe(eventProxy, it -> {
            dispatchEvent(it);
            return Unit.INSTANCE;
        });

        // The presenter renders each new profile state; stream errors go to ErrorLogger through
        // UserStateErrorLogAdapter.
        ViewClicks.subscribe(userInfoRepo.getStateSubject(), this, it -> {
            getPresenter().handleUpdate(fragment.getContext(), it);
            return Unit.INSTANCE;
        }, new UserStateErrorLogAdapter(ErrorLogger.INSTANCE));

        // Each click re-reads the current user info, and most branches do nothing while it is
        // null, so clicks before the profile loads are dropped. ME_OPEN_SETTING needs no profile.
        ViewClicks.subscribe(getPresenter().observeClicks(), this, it -> {
            switch (it) {
                case ME_EDIT_INFO: {
                    final UserInfo userInfo = userInfoRepo.getCurrentUserInfo();
                    if (userInfo != null) {
                        ProfileRouter.INSTANCE.openEditProfile(fragment.getContext(),
                                userInfo.getAuthorityInfo().getBrandAccount());
                        ProfileFlags.INSTANCE.setSecondFlag(true);
                    }
                    break;
                }
                case ME_OPEN_SETTING:
                    ProfileRouter.INSTANCE.openSettings(fragment.getContext());
                    break;
                case FANS_LAYOUT:
                    final UserInfo userInfo = userInfoRepo.getCurrentUserInfo();
                    if (userInfo != null) {
                        ProfileRouter.INSTANCE.openFansList(fragment.getContext(),
                                userInfo, userInfo.getGender());
                    }
                    break;
                case COLLECT_AND_LIKE_LAYOUT:
                    final UserInfo userInfo1 = userInfoRepo.getCurrentUserInfo();
                    // The dialog needs the note statistics as well as the profile and a Context;
                    // if either is missing, no dialog appears.
                    if (userInfo1 != null && userInfo1.getNoteNumStat() != null) {
                        final Context ctx = fragment.getContext();
                        final Dialog dialog = (ctx == null) ? null : new CollectAndLikeDialog(ctx, userInfoRepo.getCurrentUserInfo());
                        if (dialog != null) dialog.show();
                    }
                    break;
                case ATTENTION_LAYOUT:
                    final UserInfo userInfo2 = userInfoRepo.getCurrentUserInfo();
                    if (userInfo2 != null)
                        ProfileRouter.INSTANCE.openUserFollowPage(fragment.getContext(), userInfo2, userInfo2.getGender());
                    break;
                case OTHER_SEND_IM_MSG:
                    final UserInfo userInfo3 = userInfoRepo.getCurrentUserInfo();
                    if (userInfo3 != null)
                        ProfileRouter.INSTANCE.openChat(fragment.getContext(), userInfo3);
                    break;
                case OTHER_FOLLOW:
                    final UserInfo userInfo4 = userInfoRepo.getCurrentUserInfo();
                    if (userInfo4 != null) followUser(userInfo4);
                    break;
                case OTHER_UN_FOLLOW:
                    final UserInfo userInfo5 = userInfoRepo.getCurrentUserInfo();
                    // Unfollow sends no request here: it opens the brand confirmation dialog,
                    // whose confirm button calls blockUser.
                    if (userInfo5 != null) showBrandDialog(userInfo5);
                    break;
                case OTHER_UN_BLOCK:
                    final UserInfo userInfo6 = userInfoRepo.getCurrentUserInfo();
                    if (userInfo6 != null) unblockUser(userInfo6);
                    break;
                case OTHER_COLLAPSE_RECOMMEND:
                    final UserInfo userInfo7 = userInfoRepo.getCurrentUserInfo();
                    if (userInfo7 != null) triggerRefresh();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Example: isEdit true with isMe true shows the follow badge, and either one false hides it.
     * With no profile loaded the presenter is not called.
     */
    public void updateEditMode(boolean isEdit) {
        final UserInfo userInfo = userInfoRepo.getCurrentUserInfo();
        if (userInfo != null)
            getPresenter().setFollowBadgeVisible(isEdit && UserProfileTagsKt.isMe(userInfo));
    }

    /**
     * Tracks the display first, then shows a two-button dialog. Confirm calls blockUser with the
     * field userId, and cancel tracks a cancel event. Without a Context the display is still
     * tracked, but no dialog appears.
     */
    public final void showBrandDialog(UserInfo userInfo) {
        BrandUserTrackData brandUserData = UserProfileTagsKt.getBrandUserDataForTrack(userInfo);

        TopicGuiderTracker.trackBrandShow(userId, brandUserData);
        Context context = fragment.getContext();
        if (context != null) {
            ((Dialog) DialogBuilder.INSTANCE.create(context, (dialog, which) -> {
                blockUser(userId, userInfo);
            }, (dialog, which) -> {
                TopicGuiderTracker.trackBrandCancel(userId, brandUserData);
            })).show();
        }
    }

    /**
     * Requests unfollowUserById for the id. On success BlockResultHandler tracks the block and
     * posts a not-followed event; on failure the error is logged.
     */
    public final void blockUser(String userId, UserInfo userInfo) {
        ViewClicks.subscribe(userInfoRepo.unfollowUserById(userId), this,
                new BlockResultHandler(userId, userInfo), new BlockErrorLogAdapter(ErrorLogger.INSTANCE));
    }

    /**
     * On success the shared BlacklistRemovedHandler shows a removal toast; failures are logged.
     */
    public final void unblockUser(UserInfo userInfo) {
        ViewClicks.subscribe(userInfoRepo.unblockUser(userInfo), this, BlacklistRemovedHandler.INSTANCE,
                new UnblockErrorLogAdapter(ErrorLogger.INSTANCE));
    }

    /**
     * Accounts flagged by isRecommendIllegal get a tip toast and no request. Others are tracked as
     * not followed before the request, and FollowResultHandler tracks them as followed after it
     * succeeds.
     */
    public final void followUser(UserInfo userInfo) {
        if (userInfo.isRecommendIllegal()) {
            ToastUtils.show(R.string.matrix_profile_weigui_follow_tip);
        } else {
            TopicGuiderTracker.LiveTracker.trackFollowStatus(userInfo, false);
            ViewClicks.subscribe(userInfoRepo.followUser(userInfo, true), this, new FollowResultHandler(userInfo),
                    new FollowErrorLogAdapter(ErrorLogger.INSTANCE));
        }
    }

    public final void triggerRefresh() {
        userInfoRepo.emitBlockStatusChange();
    }

    /**
     * Only BlockShare and FollowStatusEvent are handled; other BaseEvent types from the bus are
     * ignored.
     */
    public final void dispatchEvent(BaseEvent event) {
        if (event instanceof BlockShare) {
            onEvent((BlockShare) event);
        } else if (event instanceof FollowStatusEvent) {
            onEvent((FollowStatusEvent) event);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the blocked flag, then hands the last emitted state to the presenter. If the subject
     * has no value yet, only the flag is stored.
     */
    public final void onEvent(BlockShare it) {
        userInfoRepo.setBlockedStatus(it.isBlock());
        final ProfileUpdateEvent event = userInfoRepo.getStateSubject().getValue();
        if (event != null) {
            getPresenter().onProfileRefresh(event);
        }
    }

    public final void onEvent(FollowStatusEvent it) {
        // Events for other users are ignored; userId.equals throws if the field was never
        // injected.
        if (userId.equals(it.getUserId())) {
            final ProfileUpdateEvent profileUpdateEvent = userInfoRepo.getStateSubject().getValue();
            if (profileUpdateEvent != null) {
                // Sets the follow flag on the latest state's user info, then passes that same
                // event to onProfileChanged without emitting on the subject.
                UserProfileTagsKt.setFollowed(profileUpdateEvent.getUserInfo(), it.isFollow());

                getPresenter().onProfileChanged(profileUpdateEvent);
            }
        }
    }


    public final XhsFragment getFragment() {
        return fragment;
    }

    public final String getUserId() {
        return userId;
    }

    public final UserRelationPresenter getUserInfoRepo() {
        return userInfoRepo;
    }
}
