/*
 * Presenter provider that asks the stored module for a new presenter on each get and throws
 * NullPointerException if the module returns null; the component wraps it in DoubleCheck, so only
 * the first result is used.
 */
package videofeed.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<CollectionPresenter> {
  public final CollectionBuilder.CollectionViewModule module;

  public PresenterFactory(CollectionBuilder.CollectionViewModule module) {
    this.module = module;
  }

  public static PresenterFactory create(CollectionBuilder.CollectionViewModule module) {
    return new PresenterFactory(module);
  }

  public static CollectionPresenter providePresenter(CollectionBuilder.CollectionViewModule module) {

    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectionPresenter get() {
    return providePresenter(module);
  }
}
