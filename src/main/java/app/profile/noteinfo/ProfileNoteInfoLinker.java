/*
 * Builds the child screen for a profile tab id, choosing among the posts, at-me, collect, likes
 * and goods builders, each given this linker's component. Constructing the linker also injects the
 * controller's presenter.
 */
package app.profile.noteinfo;

import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.ProfileMainPageNoteInfoView;

import app.profile.noteinfo.atme.AtMeBuilder;
import app.profile.goods.GoodsBuilder;
import app.profile.likednotes.LikesBuilder;
import app.profile.posts.PostsBuilder;
import matrix.profile.collect.ProfileCollectBuilder;
import app.framework.BaseLinker;

public final class ProfileNoteInfoLinker extends BaseLinker<ProfileMainPageNoteInfoView, ProfileTabController,
        ProfileNoteInfoLinker, NoteInfoBuilder.NoteInfoComponent> {

    public ProfileNoteInfoLinker(ProfileMainPageNoteInfoView view, ProfileTabController controller, NoteInfoBuilder.NoteInfoComponent dependency) {
        super(view, controller, dependency);

        // The cast requires the controller's presenter to be a NoteInfoPresenter; this injection
        // sets the tabLayout that attachTabs later needs.
        dependency.inject((NoteInfoPresenter) controller.getPresenter());
    }

    /**
     * Builds the child router for the tab with the given id; unknown ids fall back to the posts tab.
     */
    public final BaseLinker<? extends View, ?, ?, ?> buildView(ViewGroup parent, long id) {
        // Ids map as 1 posts, 2 at-me, 3 collect, 4 likes and 5 goods. An id of 0, which
        // getCurrentTabId returns when no adapter is set, lands on the posts tab.
        if (id == 1L) {
            return new PostsBuilder(getComponent()).build(parent, parent.getContext());
        } else if (id == 2L) {
            return new AtMeBuilder(getComponent()).build(parent, parent.getContext());
        } else if (id == 3L) {
            // The collect builder is called through buildRouter rather than build.
            return new ProfileCollectBuilder(getComponent()).buildRouter(parent, parent.getContext());
        } else if (id == 4L) {
            return new LikesBuilder(getComponent()).build(parent, parent.getContext());
        } else if (id == 5L) {
            return new GoodsBuilder(getComponent()).build(parent, parent.getContext());
        }

        return new PostsBuilder(getComponent()).build(parent, parent.getContext());
    }
}
