/*
 * Controller for the profile section shown to restricted accounts. Once attached, it subscribes to
 * two click streams from its presenter. The community-norms click opens the current user's
 * community-rule URL, and the appeal click opens the account-appeal URL, both through the router
 * using the fragment's context. It then shows the appeal entry only for the user's own profile and
 * passes the forbidden reason to the presenter. The fragment and repo fields are injected by
 * IllegalInfoComponent before use.
 */
package app.profile.illegal;

import android.os.Bundle;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.profile.relation.UserRelationPresenter;
import app.profile.status.UserProfileTagsKt;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IllegalInfoController extends BaseController<IllegalInfoPresenter, IllegalInfoController, IllegalInfoLinker> {
    public XhsFragment fragment;
    public UserRelationPresenter repo;

    /**
     * Throws UninitializedPropertyAccessException if injection has not set the repo; the throw
     * null after it is never reached.
     */
    public final UserRelationPresenter getRepo() {
        UserRelationPresenter repo = this.repo;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        } else {
            return repo;
        }
    }

    public final XhsFragment getFragment() {
        XhsFragment fragment = this.fragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        } else {
            return fragment;
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // Actions are bound after the base attach, so the presenter and injected fields must
        // already be set by this point.
        this.bindActions();
    }

    public final void bindActions() {

        Observable<Unit> communityNormsClicks = ((IllegalInfoPresenter) ((BaseController) this).getPresenter()).communityNormsClicks();
        Function1 openCommunityRule = (Function1) (new Function1() {
            @Override
            public Object invoke(Object it) {
                this.invoke((Unit) it);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // When the repo has no current user info, the URL stays null and is passed to the
                // router unchanged.
                UserInfo userInfo = IllegalInfoController.this.getRepo().getCurrentUserInfo();
                String communityRuleUrl;
                if (userInfo != null) {
                    communityRuleUrl = userInfo.getCommunityRuleUrl();
                } else {
                    communityRuleUrl = null;
                }
                Routers.build(communityRuleUrl).open(IllegalInfoController.this.getFragment().getContext());
            }
        });

        // The click stream, this controller, the handler and a logger-backed function are passed
        // together, with the fourth argument acting as the error callback.
        ViewClicks.bind(communityNormsClicks, this, openCommunityRule, new CommunityRuleLogErrorRef(ErrorLogger.ErrorHandler));

        Observable<Unit> weiGuiClicks = ((IllegalInfoPresenter) ((BaseController) this).getPresenter()).weiGuiClicks();
        Function1 openAccountAppeal = (Function1)(new Function1() {
            @Override
            public Object invoke(Object it) {
                this.invoke((Unit) it);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                UserInfo userInfo = IllegalInfoController.this.getRepo().getCurrentUserInfo();
                String feedbackAccountAppealUrl;
                if (userInfo != null) {
                    feedbackAccountAppealUrl = userInfo.getFeedbackAccountAppealUrl();
                } else {
                    feedbackAccountAppealUrl = null;
                }
                Routers.build(feedbackAccountAppealUrl).open(IllegalInfoController.this.getFragment().getContext());
            }
        });

        ViewClicks.bind(weiGuiClicks, this, openAccountAppeal, new AccountAppealLogErrorRef(ErrorLogger.ErrorHandler));
        // Visibility and reason are read once, at bind time, from the repo's current user info;
        // later changes to that info are not applied here.
        IllegalInfoPresenter presenter = (IllegalInfoPresenter)this.getPresenter();

        boolean isMe;
        if (this.repo != null) {
            UserInfo userInfo = this.repo.getCurrentUserInfo();
            if (userInfo != null) {
                // The appeal entry is shown only when isMe holds for the current user; missing
                // user info hides it.
                isMe = UserProfileTagsKt.isMe(userInfo);
            } else {
                isMe = false;
            }
            presenter.setLoadingVisible(isMe);
            presenter = (IllegalInfoPresenter)this.getPresenter();
            if (this.repo != null) {
                UserInfo info = this.repo.getCurrentUserInfo();
                // The reason stays null when either the user info or its illegal info is missing,
                // and the presenter then leaves the labels unchanged.
                Integer reason = null;
                if (info != null) {
                    UserInfo.IllegalInfo illegalInfo = info.getIllegalInfo();
                    if (illegalInfo != null) {
                        reason = illegalInfo.getForbiddenReason();
                    }
                }
                presenter.updateReason(reason);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repo");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
            throw null;
        }
    }
}
