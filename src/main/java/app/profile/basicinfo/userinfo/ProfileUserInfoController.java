/*
 * Drives the follow-recommendation section of a profile page. onAttach subscribes to profile state
 * updates that pass UserNotMeFilter, to the presenter's action clicks and to ProfileTypeHolder bus
 * events, and registers a back-press callback when an activity exists. A LOAD_FROM_NET update
 * fetches recommended users, rebuilds impression tracking, binds the user-row binder through the
 * linker and applies the list diff. A FOLLOW_STATUS_CHANGE switches the loading state and the back
 * callback together. The injected fields must be set before onAttach, because their getters throw
 * while any of them is null.
 */
package app.profile.basicinfo.userinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.foundation.framework.v2.ControllerExtensionsKt;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import javax.inject.Inject;

import app.framework.BaseController;
import app.impression.ImpressionHelper;
import app.error.ErrorLogger;
import app.profile.track.data.BrandUserTrackData;
import app.event.bus.EventBus;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import app.profile.entity.ProfileTypeHolder;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 个人主页关注推荐
 */
public final class ProfileUserInfoController extends BaseController<RecommendUserPresenter, ProfileUserInfoController, ProfileUserInfoRecommendLinker> {

    @Inject
    UserRelationPresenter repo;

    @Inject
    XhsFragment fragment;

    @Inject
    String userId;

    @Inject
    MultiTypeAdapter adapter;


    /**
     * Replaced on each load by initExposure and unbound in onDetach.
     */
    ImpressionHelper<String> exposureHelper;

    /**
     * Stays null if the fragment had no activity at attach time. It is enabled by a follow-status
     * change whose resultFlag is true, and disabled by a back press or a "back" bus event.
     */
    private OnBackPressedCallback backCallback;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // AutoDispose ties the bus subscription to this controller, so events stop being handled
        // once it is disposed.
        ObservableSubscribeProxy<ProfileTypeHolder> events = EventBus.toObservable(ProfileTypeHolder.class).as(AutoDispose.autoDisposable(this));
        ViewClicks.subscribeProxy(events, new Function1<ProfileTypeHolder, Unit>() {
            @Override
            public Unit invoke(ProfileTypeHolder it) {
                onEvent(it);
                return Unit.INSTANCE;
            }
        });
        // UserNotMeFilter drops updates whose user passes isMe or is official-verified, so those
        // updates never reach the switch below.
        ViewClicks.subscribeWithScope(getRepo().getStateSubject().filter(UserNotMeFilter.INSTANCE), this, new Function1<ProfileUpdateEvent, Unit>() {
            @Override
            public Unit invoke(final ProfileUpdateEvent b) {
                switch (b.getUpdateType()) {
                    case LOAD_FROM_NET:
                        // Each LOAD_FROM_NET starts a new fetch of related users for this userId.
                        // The resulting triple carries the new list, a DiffResult, and the string
                        // that loadUser sets as the title.
                        ViewClicks.subscribeWithScope(getRepo().loadRelatedRecommend(getUserId()), ProfileUserInfoController.this, new Function1<Triple<? extends List<? extends BaseUserBean>, ? extends DiffUtil.DiffResult, ? extends String>, Unit>() {
                            @Override
                            public Unit invoke(Triple<? extends List<? extends BaseUserBean>, ? extends DiffUtil.DiffResult, ? extends String> triple) {
                                // loadUser runs first so the recycler view and the impression
                                // helper are ready. bindUserInfo then registers the BaseUserBean
                                // binder before applyUserDiff gives the adapter items that need
                                // it.
                                loadUser(triple.getThird());
                                ProfileUserInfoRecommendLinker linker = getLinker();
                                if (linker != null) {
                                    linker.bindUserInfo(b.getUserInfo());
                                }
                                applyUserDiff(triple.getFirst(), triple.getSecond());
                                return Unit.INSTANCE;
                            }
                        }, new LogErrorGroupRef(ErrorLogger.INSTANCE));
                        break;
                    case FOLLOW_STATUS_CHANGE:
                        // A true resultFlag turns the loading state on and enables the back
                        // callback, so that the next back press clears it; false turns both off.
                        // Close is tracked for true and open for false.
                        getPresenter().setLoadingState(b.getResultFlag());
                        if (backCallback != null) {
                            backCallback.setEnabled(b.getResultFlag());
                        }
                        if (b.getResultFlag()) {
                            RecommendUserTracker.INSTANCE.trackInstanceClose(getUserId());
                        } else {
                            RecommendUserTracker.INSTANCE.trackInstanceOpen(getUserId());
                        }
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
        }, new LogErrorHandlerRef(ErrorLogger.INSTANCE));
        ViewClicks.subscribeWithScope(getPresenter().getActionObservable(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                // Each action emission logs a page show and routes to the recommended-follow page
                // for this userId, using the fragment's context.
                RecommendUserTracker.trackPageShow();
                ProfileRouter.INSTANCE.openRecommendFollow(getFragment().getContext(), getUserId());
                return Unit.INSTANCE;
            }
        }, new LogErrorRef(ErrorLogger.INSTANCE));
        final FragmentActivity activity = getFragment().getActivity();
        if (activity != null) {
            // Within this class, only a FOLLOW_STATUS_CHANGE whose resultFlag is true enables this
            // callback.
            backCallback = ControllerExtensionsKt.registerBackPressedCallback(this, activity, false, new
                                                    Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The callback clears the loading state and disables itself, so the following
                    // back press goes to the dispatcher's other handlers.
                    getPresenter().setLoadingState(false);
                    if (backCallback != null) {
                        backCallback.setEnabled(false);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding stops impression callbacks on the recycler view after detach.
        if (exposureHelper != null) {
            exposureHelper.unbind();
        }
    }

    private void applyUserDiff(List<? extends BaseUserBean> recItems, DiffUtil.DiffResult result) {
        // Items are replaced before dispatchUpdatesTo, so that the insert, remove and change
        // notifications refer to positions in the new list. The DiffResult must describe the
        // change from the adapter's previous list to recItems.
        adapter.setItems(recItems);
        result.dispatchUpdatesTo(adapter);
    }

    private void loadUser(String brandId) {
        // A fresh helper is bound to the recycler view before the new items are dispatched.
        initExposure();
        ProfileUpdateEvent b = repo.getCurrentState();
        // The recycler view is set up only when a current state with user info exists; the title
        // is set in every case.
        if (!(b == null || b.getUserInfo() == null)) {
            getPresenter().setupRecyclerView(adapter);
        }
        getPresenter().setTitle(brandId);
    }

    private void initExposure() {
        // The old helper is unbound first so that only one helper watches the recycler view, since
        // every load calls this method.
        if (this.exposureHelper != null) {
            this.exposureHelper.unbind();
        }
        ImpressionHelper<String> impressionHelper = new ImpressionHelper<>(getPresenter().getRecyclerView());
        impressionHelper.setImpressionCallback(new Function2<Integer, View, Unit>() {
            @Override
            public Unit invoke(Integer pos, View view) {
                // getOrNull returns null for an out-of-range position, for example position 3 in a
                // two-item list, so nothing is tracked for it. Items that are not users are
                // skipped as well.
                Object user = CollectionsKt.getOrNull(getAdapter().getItems(), pos.intValue());
                if (user instanceof BaseUserBean) {
                    String s = getUserId();
                    UserInfo info = getRepo().getCurrentUserInfo();
                    BrandUserTrackData brandUserDataForTrack;
                    // With no current user info, the brand data is null but the impression is
                    // still tracked.
                    if (info != null) {
                        brandUserDataForTrack = UserProfileTagsKt.getBrandUserDataForTrack(info);
                    } else {
                        brandUserDataForTrack = null;
                    }
                    RecommendUserTracker.trackImpression(s, pos.intValue(), brandUserDataForTrack, (BaseUserBean) user);
                }
                return Unit.INSTANCE;
            }
        });
        this.exposureHelper = impressionHelper;
        ImpressionHelper<String> impressionHelper2 = this.exposureHelper;
        if (impressionHelper2 != null) {
            impressionHelper2.bind();
        }
    }

    public final void onEvent(ProfileTypeHolder event) {
        String type = event.getType();
        // Only the "back" type is handled, and it does the same reset as the back-press callback;
        // every other type is ignored.
        if (type.equals("back")) {
            Context it = fragment.getContext();
            if (it != null) {
                // Nothing happens when the fragment has no context, as when it is not attached to
                // a host.
                ViewUtils2.runWithContext(it, new Function1<Context, Unit>() {
                    @Override
                    public Unit invoke(Context receiver) {
                        getPresenter().setLoadingState(false);
                        if (backCallback != null) {
                            backCallback.setEnabled(false);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    /**
     * Each getter returns its injected field or throws UninitializedPropertyAccessException naming
     * that field; the trailing throw null is never reached and only ends the method for Java's
     * return rules.
     */
    public final XhsFragment getFragment() {
        XhsFragment xhsFragment = this.fragment;
        if (xhsFragment != null) {
            return xhsFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    public final String getUserId() {
        String userId = this.userId;
        if (userId != null) {
            return userId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userId");
        throw null;
    }

    public final MultiTypeAdapter getAdapter() {
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            return multiTypeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final UserRelationPresenter getRepo() {
        UserRelationPresenter userRelationPresenter = this.repo;
        if (userRelationPresenter != null) {
            return userRelationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repo");
        throw null;
    }
}
