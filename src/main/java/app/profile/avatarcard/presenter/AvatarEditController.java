/*
 * On attach, four streams are subscribed through ViewClicks with this controller: user state from
 * the relation presenter goes to the card's presenter, and the presenter's avatar, red-id and tag
 * clicks lead to the preview, the clipboard and the router. The fields fragment and repo must
 * already be set, normally by the component's inject, before onAttach runs, because the handlers
 * read both.
 */
package app.profile.avatarcard.presenter;

import android.os.Bundle;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsFragment;

import app.framework.BaseController;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.share.clipboard.ClipboardHelper;
import app.utils.rx.ViewClicks;

import kotlin.Unit;

/**
 * The avatar card's logic: it shows each state of the profile's user, opens the avatar preview on an avatar click,
 * copies the red id on a click on it, and opens a tag's link.
 */
public final class AvatarEditController extends BaseController<UserAvatarCardPresenter, AvatarEditController, AvatarCardLinker> {
    public String userId;
    public XhsFragment fragment;
    public UserRelationPresenter repo;

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        ViewClicks.subscribe(repo.getStateSubject(), this, event -> {
            getPresenter().handleUserUpdate(event, fragment.getContext());
            return Unit.INSTANCE;
        });
        // A click before any user is loaded does nothing; otherwise the preview opens with that
        // user's images.
        ViewClicks.subscribe(getPresenter().avatarClicks(), this, click -> {
            UserInfo userInfo = repo.getCurrentUserInfo();
            if (userInfo != null) {
                ProfileRouter.showAvatarPreview(fragment.getContext(), userInfo, userInfo.getImages());
            }
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(getPresenter().redIdClicks(), this, click -> {
            UserInfo userInfo = repo.getCurrentUserInfo();
            // Copying needs both a loaded user and a non-null context from the fragment; without
            // either, the click is dropped.
            if (userInfo != null && fragment.getContext() != null) {
                ClipboardHelper.copyToClipboard(fragment.getContext(), userInfo.getRedId());
            }
            return Unit.INSTANCE;
        });
        ViewClicks.subscribe(getPresenter().getTagClicks(), this, tag -> {
            // An empty link opens nothing.
            if (!tag.getLink().isEmpty()) {
                Routers.build(tag.getLink()).open(fragment.getContext());
            }
            return Unit.INSTANCE;
        });
    }
}
