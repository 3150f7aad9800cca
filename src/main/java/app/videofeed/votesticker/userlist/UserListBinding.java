/*
 * Ties a list item binder, its controller and their component together through
 * BinderLinkedComponent.
 */
package app.videofeed.votesticker.userlist;

import com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList.item.VoteStickerStatisticsUserBinder;

import feed.notecard.base.BinderLinkedComponent;

public final class UserListBinding extends BinderLinkedComponent<VoteStickerStatisticsUserBinder, UserListController, UserListBinding, UserListBuilder.UserListComponent> {

    public UserListBinding(VoteStickerStatisticsUserBinder binder, UserListController controller, UserListBuilder.UserListComponent component) {
        super(binder, controller, component);
        // Each binding hands its binder to the component once, right after the base constructor
        // has stored all three parts.
        component.attachBinder(binder);
    }
}
