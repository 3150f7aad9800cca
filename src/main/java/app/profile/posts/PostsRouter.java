package app.profile.posts;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.MyPostsView;

import app.framework.BaseLinker;
import app.profile.mypost.list.MyPostsListRouter;
import app.profile.mypost.list.MyPostsListBuilder;
import app.profile.mypost.titlebar.MyPostsTitleBarBuilder;
import app.profile.mypost.titlebar.TitleBarRouter;

/**
 * The posts page's router: its component is the dependency of both children, the title bar and
 * the note list, whose views it adds to the page in that order.
 */
public final class PostsRouter extends BaseLinker<MyPostsView, PostsController, PostsRouter, PostsBuilder.PostsComponent> {
    private TitleBarRouter titleBar;
    private MyPostsListRouter list;

    public PostsRouter(MyPostsView view, PostsController controller, PostsBuilder.PostsComponent component) {
        super(view, controller, component);
    }

    /** Builds and attaches the children once; a second attach of the page reuses them. */
    public void attachChildren() {
        if (titleBar == null) {
            titleBar = new MyPostsTitleBarBuilder(getComponent()).build(getView());
            getController().getPresenter().addChildView(titleBar.getView());
            list = new MyPostsListBuilder(getComponent()).build(getView());
            getController().getPresenter().addChildView(list.getView());
        }
        attachChild(titleBar);
        attachChild(list);
    }
}
