/*
 * Dagger factory for the StorePopupLoader from StoreBubbleModule.repository(), which builds a new
 * loader on every call. The component wraps this factory in DoubleCheck, so the controller and the
 * router share one loader. A null from the module fails here rather than later in the controller.
 */
package store.bubble.dagger;

import app.store.dialog.popup.StorePopupLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.bubble.dagger.StoreBubbleBuilder.StoreBubbleModule;

public final class RepositoryFactory implements Factory<StorePopupLoader> {
  public final StoreBubbleModule module;

  public RepositoryFactory(StoreBubbleModule module) {
    this.module = module;
  }

  @Override
  public StorePopupLoader get() {
    return proxyRepository(module);
  }

  public static RepositoryFactory create(StoreBubbleModule module) {
    return new RepositoryFactory(module);
  }

  public static StorePopupLoader proxyRepository(StoreBubbleModule instance) {
    return Preconditions.checkNotNull(
        instance.repository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
