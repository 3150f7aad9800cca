/*
 * Callbacks through which the friend-suggestion step updates its list screen.
 */
package friend.recommend;

import app.base.mvp.BaseView;

public interface FriendListView extends BaseView {

    void showUserList();

    void notifyDataChanged();

    void showFollowSuccess();

    void showEmptyView();
}
