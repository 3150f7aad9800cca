package app.profile.posts;

import android.view.View;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.MyPostsView;

import app.framework.BasePresenter2;

/**
 * The posts page's view: a column that holds its title bar above its note list.
 */
public final class PostsPresenter extends BasePresenter2<MyPostsView> {
    public PostsPresenter(MyPostsView view) {
        super(view);
    }

    /** Adds a child page's view below the ones already shown. */
    public void addChildView(View child) {
        getView().addView(child);
    }
}
