/*
 * Gives the controller the binder's click subject. statusClicks returns that single shared
 * subject, so a subscriber sees taps from every row this binder has bound.
 */
package app.matrix.socialfriend;

import feed.notecard.base.BinderOnlyComponent;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class SocialFriendPresenter extends BinderOnlyComponent<SocialFriendItemBinder> {
    public SocialFriendPresenter(SocialFriendItemBinder socialFriendItemBinder) {
        super(socialFriendItemBinder);
        Intrinsics.checkParameterIsNotNull(socialFriendItemBinder, "binder");
    }

    public final PublishSubject<SocialFriendItemBinder.StatusClickInfo> statusClicks() {
        return ((SocialFriendItemBinder) getBinder()).getStatusClicks();
    }
}
