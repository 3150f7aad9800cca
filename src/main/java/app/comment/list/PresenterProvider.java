/*
 * Yields the VideoCommentListPresenter built by the ListHolder module. The component memoizes it,
 * so the controller receives one presenter instance for the component's whole life.
 */
package app.comment.list;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<VideoCommentListPresenter> {
    public final ListHolder component;

    public PresenterProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static PresenterProvider create(ListHolder module) {
        return new PresenterProvider(module);
    }

    public static VideoCommentListPresenter providePresenter(ListHolder module) {
        VideoCommentListPresenter presenter = module.presenter();
        // A null presenter from the module throws a NullPointerException with this message.
        return (VideoCommentListPresenter)Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VideoCommentListPresenter get() {
        return PresenterProvider.providePresenter(this.component);
    }
}
