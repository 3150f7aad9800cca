/*
 * Sets up a profile view that is itself a RecyclerView, since getRecyclerView returns the view
 * directly. setupAdapter lays the items out in one horizontal row and attaches the adapter, and
 * setVisible shows or hides the whole view.
 */
package app.profile.basicinfo.hey;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.ProfileUserInfoHeyView;

import app.framework.BasePresenter2;
import app.utils.view.ViewUtils2;

public final class ProfileUserInfoHeyPresenter extends BasePresenter2<ProfileUserInfoHeyView> {


    public ProfileUserInfoHeyPresenter(ProfileUserInfoHeyView view) {
        super(view);
    }


    public final void setupAdapter(HeyProfileStoryAdapter heyDetailViewAdapter) {
        ProfileUserInfoHeyView rv = getView();
        // The layout manager is set before the adapter, and false keeps the row in normal order
        // rather than reversed.
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(heyDetailViewAdapter);
    }

    public final void setVisible(boolean visible) {
        ViewUtils2.showIf(getView(), visible);
    }

    public final RecyclerView getRecyclerView() {
        return getView();
    }
}
