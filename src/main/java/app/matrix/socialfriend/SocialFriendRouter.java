/*
 * Holds the binder, controller and component that SocialFriendBuilder.build creates together and
 * passes them to BinderLinkedComponent. The constructor only adds not-null checks on all three and
 * passes them through unchanged.
 */
package app.matrix.socialfriend;

import feed.notecard.base.BinderLinkedComponent;

import kotlin.jvm.internal.Intrinsics;

public final class SocialFriendRouter extends BinderLinkedComponent<SocialFriendItemBinder, SocialFriendController, SocialFriendRouter, SocialFriendBuilder.Component> {
    public SocialFriendRouter(SocialFriendItemBinder socialFriendItemBinder, SocialFriendController socialFriendController, SocialFriendBuilder.Component component) {
        super(socialFriendItemBinder, socialFriendController, component);
        Intrinsics.checkParameterIsNotNull(socialFriendItemBinder, "binder");
        Intrinsics.checkParameterIsNotNull(socialFriendController, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
