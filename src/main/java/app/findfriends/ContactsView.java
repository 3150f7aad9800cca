package app.findfriends;

import android.content.Context;

import java.util.List;

import app.modules.foundation.mvp.BaseView;
import app.core.login.recommend.RecommendUser;

public interface ContactsView extends BaseView {

    /**
     * The presenter drives the dialog, the contact list and the refresh state through this view.
     */
    void showDialog();

    void showContacts(List<RecommendUser> list);

    void setRefreshing(boolean isRefreshing);

    Context getContext();

    void showResult(String result1, boolean hasResult, String result2);

    void dismissDialog();

    /** The checked users were followed. */
    void onFollowUsersSuccess();

    /** Every row checked or unchecked at once. */
    void showFollowAllState(boolean followed);

    void showMessage(String msg);

    /** A row's follow choice changed. */
    void onFollowChanged();

    void updateFollowState(RecommendUser user, int position, boolean followed);
}
