/*
 * Factory for the list presenter: it asks the DialogHolder's presenter() on each direct get() and
 * rejects null. Inside DaggerCommentComponent it is memoized, so the controller receives the
 * module's first presenter.
 */
package app.comment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<CommentListPresenter> {
  public final CommentDialogBuilder.DialogHolder module;

  public PresenterProvider(CommentDialogBuilder.DialogHolder module) {
    this.module = module;
  }

  public static PresenterProvider create(CommentDialogBuilder.DialogHolder module) {
    return new PresenterProvider(module);
  }

  public static CommentListPresenter providePresenter(CommentDialogBuilder.DialogHolder instance) {
    return Preconditions.checkNotNull(
        instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommentListPresenter get() {
    return providePresenter(module);
  }
}
