package app.profile.posts;

import android.os.Bundle;

import app.framework.BaseController;

/**
 * The posts page's controller: when the page attaches, its router builds the title bar and the
 * note list under it.
 */
public final class PostsController extends BaseController<PostsPresenter, PostsController, PostsRouter> {
    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        getLinker().attachChildren();
    }
}
