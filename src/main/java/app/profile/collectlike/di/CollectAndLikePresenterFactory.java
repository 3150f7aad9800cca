/*
 * Adapts the scope module's presenter method into a Dagger Factory. get() asks the module each
 * time, while the component's DoubleCheck wrapper keeps the first result.
 */
package app.profile.collectlike.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectAndLikePresenterFactory implements Factory<CollectAndLikePresenter> {
  public final CollectLikePopBuilder.CollectLikeScope module;

  public CollectAndLikePresenterFactory(CollectLikePopBuilder.CollectLikeScope module) {
    this.module = module;
  }

  public static CollectAndLikePresenterFactory create(CollectLikePopBuilder.CollectLikeScope module) {
    return new CollectAndLikePresenterFactory(module);
  }

  public static CollectAndLikePresenter providePresenter(
      CollectLikePopBuilder.CollectLikeScope module) {
    // Throws NullPointerException with this message if the module returns no presenter.
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectAndLikePresenter get() {
    return providePresenter(module);
  }
}
